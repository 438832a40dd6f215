/*
 * Loads one legal notice text from the app assets under "LegalNotice/<path>". It picks the file by
 * walking the given locales in order and asking the subclass for a filename for each language key,
 * falling back to the subclass default. The constructor reads that file once, blanks the %1$s and
 * %2$s placeholders, and extracts the version from the resulting text. Both results are cached for
 * toString() and getVersion(). The overridable filename methods run inside this constructor,
 * before any subclass constructor body, so overrides may rely only on static data.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.Language;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.LegalNotice;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import seccompat.android.util.Log;

public abstract class AssetNotice implements LegalNotice {
    private static final String TAG = "Popcorn_AssetNotice";

    private final String mPath;
    protected final Locale[] mLocales;
    private final String mNotice;
    private final String mVersion;

    public AssetNotice(String path, Locale[] locales) {
        mPath = path;
        mLocales = locales;
        // The asset path is resolved here, through getAssetFilepath() and getAssetFilename(), so
        // the subclass choice of file is fixed at construction. The version is parsed from the
        // text after the placeholders are removed.
        mNotice = clearArgumentsString(readAssetFile(getAssetFilepath()));
        mVersion = parseVersionFromNotice(mNotice);
    }

    //
    // Public
    //

    @Override
    public String toString() {
        return mNotice;
    }

    @Override
    public String getVersion() {
        return mVersion;
    }

    /**
     * Matches a non-digit followed by dd.dd.dd and keeps the last match, so the result includes
     * that leading character. For example, a text ending "Policy 04.04.02" yields " 04.04.02".
     */
    static String parseVersionFromNotice(String notice) {
        String version = null;
        try {
            String pattern = "\\D\\d\\d\\.\\d\\d\\.\\d\\d"; // ".01.00.00" or " 01.00.00"
            String[] matches = findAllMatch(notice, pattern);
            // With no match the array is empty and index -1 throws; the catch then leaves version
            // null.
            version = matches[matches.length - 1];
        }
        catch (Throwable th) {
            Log.e(TAG, "parseVersionFromNotice() : Exception : " + th);
        }
        return version;
    }

    static String[] findAllMatch(String text, String regex) {
        ArrayList<String> matchList = new ArrayList<>();
        Matcher m = Pattern.compile(regex).matcher(text);
        while (m.find()) {
            matchList.add(m.group());
        }
        return matchList.toArray(new String[0]);
    }

    public String getAssetPath(){
        return "LegalNotice/"+mPath;
    }

    public String getAssetFilepath(){
        return getAssetPath() + "/" + getAssetFilename();
    }

    /**
     * For each locale in preference order, it tries the country form, then the script form, then
     * the plain language form, and the first non-null filename wins. If none hits for any locale,
     * the default is used, which is always the outcome when getAssetFilename(String) is not
     * overridden.
     */
    public String getAssetFilename(){
        String result = null;
        for (Locale locale : mLocales) {
            Language language = new Language(locale);
            result = getAssetFilename(language.toStringWithCountry());
            if (result == null) {
                result = getAssetFilename(language.toStringWithScript());
            }
            if (result == null) {
                result = getAssetFilename(language.toString());
            }
            if (result != null) {
                break;
            }
        }
        if (result == null) {
            result = getDefaultAssetFilename();
        }
        Log.d(TAG, "getAssetFilename() : result="  +result);
        return result;
    }

    /**
     * Hook for per-language files; this base returns null for every key.
     */
    public String getAssetFilename(String language) {
        return null;
    }

    public abstract String getDefaultAssetFilename();

    //
    // Static
    //

    protected static String readAssetFile(String filepath) {
        // Each line is appended with a trailing "\n". On an exception the text read so far is
        // returned, which is empty if opening failed.
        Log.d(TAG, "readAssetFile() : " + filepath);
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(Application.getContext().getAssets().open(filepath)));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        }
        catch (Exception e) {
            Log.e(TAG, "readAssetFile() : exception : " + e);
        }
        // Sits after the catch so the reader is closed after a read error too.
        Util.safeClose(reader);
        Log.d(TAG, "readAssetFile()_end : " + filepath);
        return sb.toString();
    }

    protected static String clearArgumentsString(String notice) {
        // The placeholders are removed as literal text, not filled in, so the stored notice and
        // its parsed version carry no format arguments.
        return notice.replaceAll("%1\\$s", "").replaceAll("%2\\$s", "");
    }
}
