/*
 * Static helpers for the earbud firmware update flow. They build and start the server version
 * check, compare version strings, format binary sizes, map a locale to a description language and
 * manage the downloaded binary file. checkLatestDeviceVersionInfo and checkLatestDeviceBinarySize
 * start asynchronous requests that report back through a DeviceStubListener. Nation_Type,
 * NATION_CODE and TOTAL_SUPPORTED_LANGUAGE together set the layout of the description array that
 * the version request fills. The binary's folder and file name come from the app context and from
 * the URL returned by WFotaUtil.getLatestSWVersionDownloadUrl.
 */
package com.samsung.accessory.hearablemgr.core.fota.downloadutil;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;

import seccompat.android.util.Log;

public class DeviceStubUtil {

    private static final String TAG = "Popcorn_" + DeviceStubUtil.class.getSimpleName();

    /**
     * Captured once when the class loads. Every context-based helper below uses it.
     */
    private static Context mContext = Application.getContext();
    // Maximum supported language : Korea, US, China, Germany, Spain, SpainLatino, France, Italy, Japan,
    // Netherlands, Portugal, Russian, Turkey, Taiwan(zhw), Vietnamese
    public static final int TOTAL_SUPPORTED_LANGUAGE = 15;

    private static final String DEVICE_SW_VERSION_CHECK_PATH_FOR_SALES =
            "/common/support/firmware/downloadUrlList.do?";
    private static final String FOTA_FW_NAME = "FOTA";
    private static final String FOTA_FW_QA_NAME = "FOTA-QA";
    private static final String LOCATION_INFO = "global";
    private static final String FOTA_FW_DUMMY_NAME = "FOTA-DUMMY";
    private static final int DEVICE_SW_VERSION_INFO_LENGTH = 3;
    private static final int DEVICE_SW_VERSION_INFO_TOTAL_LENGTH = 12;

    /**
     * Only these model names pass checkDeviceSupported. Because DEVICE_NAME holds the same value,
     * both check methods go ahead.
     */
    private static final String SUPPORTED_DEVICE[] = {"SM-R175"};
    /**
     * Marker files on external storage. Whether they exist decides which product model name the
     * version check asks the server for.
     */
    private static final String FOTA_UPDATE_QA_PATH = Environment.getExternalStorageDirectory() +
            "/go_to_cassiopeia.test";
    private static final String FOTA_UPDATE_DUMMY_PATH = Environment.getExternalStorageDirectory()
            + "/go_to_cassiopeia.dummy";

    /**
     * Public and mutable. If it stops matching an entry of SUPPORTED_DEVICE, both check methods do
     * nothing.
     */
    public static String DEVICE_NAME = "SM-R175";

    /**
     * Builds the query URL and starts a DeviceSWVersionRequest. For an unsupported device nothing
     * is started and the listener is never called.
     */
    public static void checkLatestDeviceVersionInfo(DeviceStubListener listener) {
        Log.d(TAG, "checkLatestDeviceVersionInfo ");

        if (checkDeviceSupported(DEVICE_NAME)) {
            // The base URL comes from WFotaUtil, given this host as its argument. The model name
            // appended below is DEVICE_NAME plus a suffix. When both marker files exist, the QA
            // suffix wins because it is tested first.
            Uri.Builder builder = Uri.parse(WFotaUtil.getFirmwareServerUrl("https://firmware-server.example") + DEVICE_SW_VERSION_CHECK_PATH_FOR_SALES).buildUpon();
            // release roll out unless a QA or dummy marker file exists
            if (!getPdForDeviceSW()) {
                builder.appendQueryParameter("prd_mdl_name", DEVICE_NAME + FOTA_FW_NAME)
                        .appendQueryParameter("loc", LOCATION_INFO);
            } else if (getPdForDeviceSW_QA()) {
                // QA roll out
                builder.appendQueryParameter("prd_mdl_name", DEVICE_NAME + FOTA_FW_QA_NAME)
                        .appendQueryParameter("loc", LOCATION_INFO);
            } else if (getPdForDeviceSW_DUMMY()) {
                // dummy roll out
                builder.appendQueryParameter("prd_mdl_name", DEVICE_NAME + FOTA_FW_DUMMY_NAME)
                        .appendQueryParameter("loc", LOCATION_INFO);
            }
            Log.d(TAG, "builder.toString() : " + builder.toString());
            // The result arrives later through the listener on the main thread. Nothing is
            // returned here.
            DeviceSWVersionRequest checkTask = new DeviceSWVersionRequest();
            checkTask.setUrl(builder.toString());
            checkTask.setListener(listener);
            checkTask.run();
        }
    }

    /**
     * Follows the same pattern for the binary size check against the given URL. An unsupported
     * device again gets no callback.
     */
    public static void checkLatestDeviceBinarySize(DeviceStubListener listener, String binaryURL) {
        if (checkDeviceSupported(DEVICE_NAME)) {
            DeviceSWInfoRequest checkTask = new DeviceSWInfoRequest();
            checkTask.setUrl(binaryURL);
            checkTask.setListener(listener);
            checkTask.run();
        }
    }

    private static boolean checkDeviceSupported(String deviceName) {
        for (String model : SUPPORTED_DEVICE) {
            if (deviceName.equals(model))
                return true;
        }
        return false;
    }

    /**
     * True when either marker file exists, which is exactly when one of the two narrower checks
     * below is true.
     */
    private static boolean getPdForDeviceSW() {
        File updatePath1 = new File(FOTA_UPDATE_QA_PATH);
        if (updatePath1.exists())
            return true;
        File updatePath2 = new File(FOTA_UPDATE_DUMMY_PATH);
        if (updatePath2.exists())
            return true;

        return false;
    }

    private static boolean getPdForDeviceSW_QA() {
        File updatePath = new File(FOTA_UPDATE_QA_PATH);
        if (updatePath.exists()) {
            return true;
        }
        return false;
    }

    private static boolean getPdForDeviceSW_DUMMY() {
        File updatePath = new File(FOTA_UPDATE_DUMMY_PATH);
        if (updatePath.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the device version from WFotaUtil and falls back to EarBudsInfo when that is null. It
     * records the server version through WFotaUtil, then compares the two. A true result means the
     * server version ranks above the device version. When Util.getActiveNetworkInfo returns a
     * negative value, the method returns false without comparing.
     */
    public static boolean isLatestDeviceSWUpdated(String DeviceSWVersion_InServer) {
        String DeviceSWVersion = WFotaUtil.getDeviceSwVersion();
        if (null == DeviceSWVersion) {
            EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
            if (null !=earBudsInfo){
                DeviceSWVersion = earBudsInfo.deviceSWVer;
            }
        }
        Log.d(TAG, "DeviceSWVersion : " + DeviceSWVersion);
        Log.d(TAG, "DeviceSWVersion_InServer : " + DeviceSWVersion_InServer);
        Log.d(TAG, "TipsFotaCard - " + WFotaUtil.getCheckFotaUpdate());
        // The server version is saved before the network check, so it is stored even when false is
        // returned.
        WFotaUtil.setDeviceSWVersionInfoInServer(DeviceSWVersion_InServer);

        //network down at Start
        if (0 <= Util.getActiveNetworkInfo()) {
            return DeviceStubUtil.isLatestSWVersion(DeviceSWVersion, DeviceSWVersion_InServer);
        } else {
            return false;
        }
    }

    /**
     * True only for NEW_VERSION, which compareSWVersion returns when the second argument's suffix
     * ranks higher. Equal, lower or malformed input gives false.
     */
    public static boolean isLatestSWVersion(String deviceVersion, String version) {
        if (Version_Result.SAME_VERSION < compareSWVersion(deviceVersion, version)) {
            return true;
        }
        return false;
    }

    /**
     * Each constant is an index into NATION_CODE and into the description array. KOREA through
     * VIETNAM fill the 15 slots of TOTAL_SUPPORTED_LANGUAGE.
     */
    static interface Nation_Type {
        int KOREA = 0;
        int ENGLISH = 1;
        int CHINA = 2;
        int GERMANY = 3;
        int SPAIN = 4;
        int ESP_LAT = 5;
        int FRANCE = 6;
        int ITALY = 7;
        int JAPAN = 8;
        int NETHERLANDS = 9;
        int PORTUGAL = 10;
        int RUSSIA = 11;
        int TURKEY = 12;
        int TAIWAN = 13;
        int VIETNAM = 14;
    }

    /**
     * Ordered so callers can compare results numerically, as isLatestSWVersion does against
     * SAME_VERSION.
     */
    public interface Version_Result {
        int LOWER_VERSION = 0;
        int SAME_VERSION = 1;
        int NEW_VERSION = 2;
    }

    /**
     * The order must match Nation_Type, because selectedNationType uses the position of a matching
     * code as the description index.
     */
    static final String NATION_CODE[] = {
            "KOR", // Korea
            "ENG", // English
            "CHN", // Chinese
            "DEU", // Germany
            "ESP", // Spain
            "ESP_LAT", // Spanish-LatinAmerica
            "FRA", // France
            "ITA", // Italy
            "JPN", // Japan
            "NLD", // Netherlands
            "PRT", // Portuguese
            "RUS", // Russia
            "TUR", // Turkey
            "TWN", // Taiwan
            "VNM"    // Vietnamese
    };

    /**
     * Gives each version character a rank, with digits before letters. Any other character,
     * lowercase included, gets indexOf -1 and ranks below '0'.
     */
    private static final String CHAR_ORDER = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    // Versions are 12 characters long; only the last 3 characters are compared
    public static int compareSWVersion(String SWVersion1, String SWVersion2) {
        char versionInfo1[];
        char versionInfo2[];

        // null, the text "null", or a length other than 12 in either argument all return
        // LOWER_VERSION, which isLatestSWVersion treats as "not newer".
        if (null == SWVersion1 || "null".equals(SWVersion1) || null == SWVersion2 || "null".equals(SWVersion2))
            return Version_Result.LOWER_VERSION;

        int len1 = SWVersion1.length();
        int len2 = SWVersion2.length();
        if (len1 != DEVICE_SW_VERSION_INFO_TOTAL_LENGTH || len2 != DEVICE_SW_VERSION_INFO_TOTAL_LENGTH) {
            Log.d(TAG, "device version info length is wrong - " + len1 + " , " + len2);
            return Version_Result.LOWER_VERSION;
        }

        versionInfo1 = SWVersion1.substring(len1 - DEVICE_SW_VERSION_INFO_LENGTH, len1).toCharArray();
        versionInfo2 = SWVersion2.substring(len2 - DEVICE_SW_VERSION_INFO_LENGTH, len2).toCharArray();

        Log.d(TAG, "VersionInfo1: " + SWVersion1.substring(len1 - DEVICE_SW_VERSION_INFO_LENGTH, len1) + " " +
                "VersionInfo2: " + SWVersion2.substring(len2 - DEVICE_SW_VERSION_INFO_LENGTH, len2));

        // The first differing character decides the result, and NEW_VERSION means the second
        // string ranks higher. Example with suffixes AB1 and AC1: the A characters tie, B (rank
        // 11) is below C (rank 12), so the result is NEW_VERSION.
        for (int idx = 0; idx < DEVICE_SW_VERSION_INFO_LENGTH; idx++) {
            if (CHAR_ORDER.indexOf(versionInfo1[idx]) < CHAR_ORDER.indexOf(versionInfo2[idx])) {
                return Version_Result.NEW_VERSION;
            } else if (CHAR_ORDER.indexOf(versionInfo1[idx]) > CHAR_ORDER.indexOf(versionInfo2[idx])) {
                return Version_Result.LOWER_VERSION;
            }
        }

        return Version_Result.SAME_VERSION;
    }

    /**
     * getConvertedUnit picks one of these labels, and getUnitConvertedSize formats the number to
     * match it.
     */
    private static final String[] UNIT_STRING = { "Bytes", "KB", "MB" };
    private static final int UNIT_BYTE = 0;
    private static final int UNIT_KB = 1;
    private static final int UNIT_MB = 2;

    /**
     * The thresholds are powers of 1024: 1023 stays Bytes, 1024 becomes KB and 1048576 becomes MB.
     * There is no unit above MB.
     */
    public static String getConvertedUnit(long binarySize) {
        if (binarySize < 1024) {
            return UNIT_STRING[UNIT_BYTE];
        } else if (binarySize < (1024 * 1024)) {
            return UNIT_STRING[UNIT_KB];
        } else {
            return UNIT_STRING[UNIT_MB];
        }
    }

    /**
     * Uses Locale.US so the decimal separator is always a dot. For example, 1536 as KB gives 1.50
     * and 3145728 as MB gives 3.00. Bytes uses %f, so 512 prints as 512.000000. An unrecognised
     * unit gives 0.
     */
    public static String getUnitConvertedSize(String unit, long binarySize) {
        if (UNIT_STRING[UNIT_KB].equals(unit)) {
            return String.format(Locale.US, "%.2f", binarySize / 1024d);
        } else if (UNIT_STRING[UNIT_MB].equals(unit)) {
            return String.format(Locale.US, "%.2f", binarySize / 1024d / 1024d);
        } else if (UNIT_STRING[UNIT_BYTE].equals(unit)) {
            return String.format(Locale.US, "%f", (double) binarySize);
        }
        return "0";
    }

    /**
     * Maps the locale's three-letter language code to a Nation_Type index, with ENGLISH for any
     * language not listed. Chinese splits on country: TWN, HKG and MAC map to TAIWAN and all
     * others to CHINA. Spanish maps to SPAIN only for country ESP and to ESP_LAT otherwise.
     */
    public static int getNationType(Locale locale) {
        int nationCodeIndex = Nation_Type.ENGLISH;
        try {
            // Locale's ISO3 getters throw MissingResourceException when no three-letter code
            // exists. The catch then falls back to ENGLISH.
            String countryCode = locale.getISO3Country();
            String langCode = locale.getISO3Language();
            Log.d(TAG, "lang: " + locale.getLanguage()
                    + " , locale.toString(): " + locale.toString()
                    + " , locale.getCountry(): " + locale.getCountry()
                    + ", ISO3: " + locale.getISO3Country() + " , " + locale.getISO3Language());

            if ("kor".equals(langCode))
                nationCodeIndex = Nation_Type.KOREA;
            else if ("eng".equals(langCode))
                nationCodeIndex = Nation_Type.ENGLISH;
            else if ("deu".equals(langCode))
                nationCodeIndex = Nation_Type.GERMANY;
            else if ("fra".equals(langCode))
                nationCodeIndex = Nation_Type.FRANCE;
            else if ("jpn".equals(langCode))
                nationCodeIndex = Nation_Type.JAPAN;
            else if ("vie".equals(langCode))
                nationCodeIndex = Nation_Type.VIETNAM;
            else if ("ita".equals(langCode))
                nationCodeIndex = Nation_Type.ITALY;
            else if ("por".equals(langCode))
                nationCodeIndex = Nation_Type.PORTUGAL;
            else if ("nld".equals(langCode))
                nationCodeIndex = Nation_Type.NETHERLANDS;
            else if ("rus".equals(langCode))
                nationCodeIndex = Nation_Type.RUSSIA;
            else if ("tur".equals(langCode))
                nationCodeIndex = Nation_Type.TURKEY;
            else if ("zho".equals(langCode)) {
                if ("TWN".equals(countryCode))
                    nationCodeIndex = Nation_Type.TAIWAN;
                else if ("HKG".equals(countryCode))
                    nationCodeIndex = Nation_Type.TAIWAN;
                else if ("MAC".equals(countryCode))
                    nationCodeIndex = Nation_Type.TAIWAN;
                else
                    nationCodeIndex = Nation_Type.CHINA;
            } else if ("spa".equals(langCode)) {
                if ("ESP".equals(countryCode))
                    nationCodeIndex = Nation_Type.SPAIN;
                else
                    nationCodeIndex = Nation_Type.ESP_LAT;
            }
        } catch (MissingResourceException e) {
            Log.d(TAG, "MissingResourceException: " + e);
            nationCodeIndex = Nation_Type.ENGLISH;
        }

        return nationCodeIndex;
    }

    /**
     * Deletes the downloaded binary from the app's external Downloads folder, using the name taken
     * from the download URL. It returns false when there is no name, when the file resolves
     * outside that folder, or when all three delete attempts fail.
     */
    public static boolean deleteFOTABinary() {
        File filePath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String fileName = DeviceStubUtil.getFOTABinaryName();
        Log.d(TAG, "filePath: " + filePath + ", fileName: " + fileName);
        if (!"".equals(fileName)) {
            File file = new File(filePath, fileName);
            // Rejects names that resolve elsewhere, such as one containing "../". When the folder
            // is unavailable, an empty path is used as the base.
            if (!isInsideFolder(filePath != null ? filePath : new File(""), file)) {
                Log.d(TAG, "file is outside of download folder: " + fileName);
                return false;
            }
            for (int idx = 0; idx < 3; idx++) {
                if (file.delete())
                    return true;
            }
        }
        return false;
    }

    /**
     * Compares canonical paths, which resolves ".." segments and links. The trailing separator
     * keeps a sibling such as Download2 from passing as inside Download. An IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Takes the text after the last '=' in the download URL, so a URL ending in "?file=fw.bin"
     * gives fw.bin. A URL with no '=' is returned whole, and an empty URL gives an empty name.
     */
    public static String getFOTABinaryName() {
        String fileName = "";

        String downloadURL = WFotaUtil.getLatestSWVersionDownloadUrl();
        if (!"".equals(downloadURL)) {
            String result[] = WFotaUtil.getLatestSWVersionDownloadUrl().split("=");
            fileName = result[result.length - 1];
        }
        return fileName;
    }

    /**
     * The path of the same Downloads folder that deleteFOTABinary deletes from.
     */
    public static String getFOTABinaryPath() {
        return mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    /**
     * Reports the telephony roaming state and logs it.
     */
    public static boolean isRoamingNetwork() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        boolean bRoaming = telephonyManager.isNetworkRoaming();
        Log.d(TAG, "isRoamingNetwork(): " + bRoaming);
        return bRoaming;
    }
}
