package com.samsung.accessory.hearablemgr;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import companion.PluginInfoService;

/**
 * The companion host (companion.PluginInfoService's program) as the phone under Robolectric has
 * it: installed at VERSION, signed with the app's key as the maker signs both, declaring the
 * runtime update check, and with its plug-in information service for the action, so the app's
 * implicit intent resolves to it. Robolectric binds real services of the app's own package only,
 * so the host's service is created here and its binder handed to binds of that intent.
 */
public final class CompanionHost {
    public static final String VERSION = "2.2.40";
    private static final String ACTION = "com.samsung.uhm.action.PLUGIN_INFO_SERVICE";

    public static void install(Context app) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        Signature[] key = {new Signature("5a01")};
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = key;
        PackageInfo host = new PackageInfo();
        host.packageName = UhmFwUtil.getUhmPackageName();
        host.versionName = VERSION;
        host.signatures = key;
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = host.packageName;
        host.applicationInfo.metaData = new Bundle();
        host.applicationInfo.metaData.putBoolean("com.samsung.android.app.watchmanager.RUNTIME_UPDATE_CHECK", true);
        packages.installPackage(host);

        ComponentName service = new ComponentName(host.packageName, PluginInfoService.class.getName());
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter(ACTION));
        Intent bind = new Intent(ACTION).setComponent(service);
        PluginInfoService instance = Robolectric.buildService(PluginInfoService.class, bind).create().get();
        shadowOf((android.app.Application) app.getApplicationContext())
                .setComponentNameAndServiceForBindServiceForIntent(bind, service, instance.onBind(bind));
    }
}
