/*
 * Finds installed apps whose broadcast receivers handle the earbuds PUI-event action and declare
 * menu_name and description meta-data, and sends one such app that event. getApp2AppPackages turns
 * the package-manager query into one string map per qualifying receiver. sendPUIEventTo reuses
 * that list to look up the target package, then delivers the event either by starting the declared
 * service or by a package-scoped broadcast, and finally records an analytics event.
 */
package com.samsung.accessory.hearablemgr.core.service.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import seccompat.android.util.Log;

public class App2AppUtil {
    private static final String TAG = "Popcorn_App2AppUtil";

    public static final String VALUE_NONE = "none";

    public static final String KEY_PACKAGE_NAME = "package_name";

    public static final String KEY_MENU_NAME = "menu_name";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_SERVICE = "service";

    /**
     * Each map holds package_name, menu_name, description and service, and service may be null
     * because only the first two are required. The query asks for meta-data so these fields can be
     * read from each receiver's declaration.
     */
    public static List<HashMap<String, String>> getApp2AppPackages() {
        ArrayList<HashMap<String, String>> app2AppList = new ArrayList<>();
        List<ResolveInfo> resolveInfoList = getPackageManager().queryBroadcastReceivers(new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT"), PackageManager.GET_META_DATA | PackageManager.GET_RESOLVED_FILTER);
        Log.d(TAG, "getApp2AppPackages() : " + resolveInfoList.size());

        for (ResolveInfo rInfo : resolveInfoList) {
            // Receivers without meta-data cannot supply the menu fields, so they are left out.
            if(rInfo == null || rInfo.activityInfo == null || rInfo.activityInfo.metaData == null) continue;

            String menuName = rInfo.activityInfo.metaData.getString(KEY_MENU_NAME);
            String description = rInfo.activityInfo.metaData.getString(KEY_DESCRIPTION);
            String service = rInfo.activityInfo.metaData.getString(KEY_SERVICE);
            Log.d(TAG, "getApp2AppPackages() : menuName=" + menuName + ", description=" + description + ", service=" + service);

            if(menuName == null || description == null) continue;

            HashMap<String, String> appInfoMap = new HashMap<>();
            appInfoMap.put(KEY_PACKAGE_NAME, rInfo.activityInfo.packageName);
            appInfoMap.put(KEY_MENU_NAME, menuName);
            appInfoMap.put(KEY_DESCRIPTION, description);
            appInfoMap.put(KEY_SERVICE, service);

            app2AppList.add(appInfoMap);
        }

        return app2AppList;
    }

    public static void sendPUIEventTo(String packageName) {
        List<HashMap<String, String>> app2AppList = getApp2AppPackages();
        // With no registered receivers nothing is sent, not even the analytics event.
        if(app2AppList.size() == 0) return;

        // These defaults stay in place when no entry matches packageName.
        String menuName = VALUE_NONE;
        String description = VALUE_NONE;
        String service = VALUE_NONE;

        // find the registered entry for the given package
        for(HashMap<String, String> map : app2AppList) {
            String pkg = map.get(KEY_PACKAGE_NAME);
            if(packageName.equals(pkg)) {
                menuName = map.get(KEY_MENU_NAME);
                description = map.get(KEY_DESCRIPTION);
                service = map.get(KEY_SERVICE);
                // Only the first entry for the package is used, so a package with several
                // qualifying receivers takes its values from the one listed first.
                break;
            }
        }

        // The broadcast branch is reached only when the matched entry declared no service
        // meta-data.
        if(service != null) {
            Intent intent = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
            intent.setPackage(packageName);
            intent.setClassName(packageName, service);
            intent.putExtra("menu_name", nonNullString(menuName));
            intent.putExtra("description", nonNullString(description));

            // From Android O onward, background apps cannot freely start services, so the
            // foreground variant is used there.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "startForegroundService");
                Application.getContext().startForegroundService(intent);
            } else {
                Log.d(TAG, "startService");
                Application.getContext().startService(intent);
            }
        } else {
            // setPackage limits delivery to receivers inside the target package.
            Intent intent = new Intent("com.samsung.accessory.earbuds.action.SEND_PUI_EVENT");
            intent.setPackage(packageName);
            intent.putExtra("menu_name", nonNullString(menuName));
            intent.putExtra("description", nonNullString(description));

            getContext().sendBroadcast(intent);
        }

        SamsungAnalyticsUtil.sendEvent("9018", null, SamsungAnalyticsUtil.touchPadTapAndHoldOthersPkgNameToDetail(packageName));
    }

    private static PackageManager getPackageManager() {
        return getContext().getPackageManager();
    }

    private static Context getContext() {
        return Application.getContext();
    }

    /**
     * Keeps the extras non-null for the receiving side; for example, a null description is sent as
     * "none".
     */
    private static String nonNullString(String value) {
        return value != null ? value : VALUE_NONE;
    }
}
