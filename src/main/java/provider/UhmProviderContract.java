package provider;

import android.net.Uri;

/**
 * The wearable manager app's key/value settings provider, read for options it owns such as its
 * automatic update setting. Rows have the columns keyField and keyValue.
 */
public class UhmProviderContract {
    public static final String AUTHORITY = "com.samsung.android.app.watchmanager.settingsprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/settings");
}
