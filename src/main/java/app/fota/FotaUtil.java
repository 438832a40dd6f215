/*
 * Static helpers for the firmware-update flow: ranking two 12-character versions by their last
 * three characters, taking a binary file name from a stored value, mapping a Locale to a slot in
 * languageCodes, formatting byte counts and checking roaming. FotaVersionTask relies on the
 * languageCodes order for its description slots and calls compareVersions and getFotaBinaryName
 * while handling a server reply. The methods keep no state; the static fields are fixed when the
 * class is initialised.
 */
package app.fota;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

import logging.LogUtil;

import java.util.Locale;
import java.util.MissingResourceException;

public abstract class FotaUtil {

    /**
     * FotaVersionTask checks the first entry here before it starts the size request.
     */
    public static final String[] supportedModels = { "SM-R175" };
    /**
     * Built once, at class initialisation, by appending a fixed file name to the external storage
     * root.
     */
    public static final String testFilePath = Environment.getExternalStorageDirectory() + "/go_to_cassiopeia.test";
    public static final String dummyFilePath = Environment.getExternalStorageDirectory() + "/go_to_cassiopeia.dummy";

    /**
     * The order is a contract: getLanguageIndex returns positions in this array, and
     * FotaVersionTask stores each description at the same position in its 15-slot array.
     */
    public static final String[] languageCodes = {
        "KOR", "ENG", "CHN", "DEU", "ESP", "ESP_LAT", "FRA", "ITA", "JPN", "NLD", "PRT", "RUS", "TUR", "TWN", "VNM"
    };
    /**
     * The unit names formatSize recognises; any other string makes it return "0".
     */
    public static final String[] sizeUnits = { "Bytes", "KB", "MB" };
    /**
     * Read once at class initialisation, so it holds whatever Application.instance is at that
     * moment.
     */
    public static final Context appContext = Application.instance;

    // Compares the last three characters of two 12-character versions:
    // 2 if the second is newer, 1 if they are equal, 0 otherwise.
    public static int compareVersions(final String version1, final String version2) {
        if (version1 != null && !"null".equals(version1) && version2 != null && !"null".equals(version2)) {
            final int length = version1.length();
            final int length2 = version2.length();
            if (length == 12 && length2 == 12) {
                // Only the final three characters take part, so the first nine may differ freely.
                final char[] charArray = version1.substring(length - 3, length).toCharArray();
                final char[] charArray2 = version2.substring(length2 - 3, length2).toCharArray();
                e_2.r("Popcorn_DeviceStubUtil", "VersionInfo1: " + version1.substring(length - 3, length) + " VersionInfo2: " + version2.substring(length2 - 3, length2));
                for (int i = 0; i < 3; ++i) {
                    // Rank is the position in digits-then-uppercase, and any other character ranks
                    // -1, below '0'. For example, "...A1C" against "...A1D" ranks 'C' at 12 and
                    // 'D' at 13, so the result is 2.
                    if ("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(charArray[i]) < "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(charArray2[i])) {
                        return 2;
                    }
                    if ("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(charArray[i]) > "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(charArray2[i])) {
                        return 0;
                    }
                }
                return 1;
            }
            e_2.r("Popcorn_DeviceStubUtil", "device version info length is wrong - " + length + " , " + length2);
        }
        return 0;
    }

    public static String getFotaBinaryName() {
        String fileName;
        // Returns the part after the last '=', so "a=fw.bin" gives "fw.bin". Text without '='
        // comes back whole, and an empty value stays empty.
        if ("".equals(fileName = e_2.X())) {
            fileName = "";
        }
        else {
            final String[] split = e_2.X().split("=");
            fileName = split[split.length - 1];
        }
        return fileName;
    }

    public static int getLanguageIndex(final Locale locale) {
        final String iso3Country;
        final String iso3Language;
        // Only the ISO3 lookups can throw here. That case falls back to 1, the ENG slot, as does
        // any language not matched below.
        try {
            iso3Country = locale.getISO3Country();
            iso3Language = locale.getISO3Language();
            e_2.r("Popcorn_DeviceStubUtil", "lang: " + locale.getLanguage() + " , locale.toString(): " + locale.toString() + " , locale.getCountry(): " + locale.getCountry() + ", ISO3: " + locale.getISO3Country() + " , " + locale.getISO3Language());
        }
        catch (MissingResourceException ex) {
            e_2.r("Popcorn_DeviceStubUtil", "MissingResourceException: " + ex);
            return 1;
        }
        if ("kor".equals(iso3Language)) {
            return 0;
        }
        if ("eng".equals(iso3Language)) {
            return 1;
        }
        if ("deu".equals(iso3Language)) {
            return 3;
        }
        if ("fra".equals(iso3Language)) {
            return 6;
        }
        if ("jpn".equals(iso3Language)) {
            return 8;
        }
        if ("vie".equals(iso3Language)) {
            return 14;
        }
        if ("ita".equals(iso3Language)) {
            return 7;
        }
        if ("por".equals(iso3Language)) {
            return 10;
        }
        if ("nld".equals(iso3Language)) {
            return 9;
        }
        if ("rus".equals(iso3Language)) {
            return 11;
        }
        if ("tur".equals(iso3Language)) {
            return 12;
        }
        // Chinese splits by country: Taiwan, Hong Kong and Macau map to 13 (TWN), and any other
        // country maps to 2 (CHN).
        if ("zho".equals(iso3Language)) {
            if ("TWN".equals(iso3Country)) {
                return 13;
            }
            if ("HKG".equals(iso3Country)) {
                return 13;
            }
            if ("MAC".equals(iso3Country)) {
                return 13;
            }
            return 2;
        }
        // Spanish for Spain maps to 4 (ESP); every other country gets 5 (ESP_LAT).
        if ("spa".equals(iso3Language)) {
            if ("ESP".equals(iso3Country)) {
                return 4;
            }
            return 5;
        }
        return 1;
    }

    /**
     * Divides by 1024 per step and uses Locale.US in every branch, so the decimal separator is
     * '.'. For example, 1536 with "KB" gives "1.50", while "Bytes" uses plain %f and gives
     * "1536.000000".
     */
    public static String formatSize(final long size, final String unit) {
        if ("KB".equals(unit)) {
            return String.format(Locale.US, "%.2f", (double)size / 1024.0);
        }
        if ("MB".equals(unit)) {
            return String.format(Locale.US, "%.2f", (double)size / 1024.0 / 1024.0);
        }
        if ("Bytes".equals(unit)) {
            return String.format(Locale.US, "%f", (double)size);
        }
        return "0";
    }

    public static boolean isRoamingNetwork() {
        // "phone" is the Context.TELEPHONY_SERVICE name.
        final boolean roaming = ((TelephonyManager)appContext.getSystemService("phone")).isNetworkRoaming();
        LogUtil.logWithBoolean("isRoamingNetwork(): ", roaming, "Popcorn_DeviceStubUtil");
        return roaming;
    }
}
