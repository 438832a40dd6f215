/*
 * Handles taps on the rows of AppSettingsActivity. Each instance holds the activity and an index
 * fixed at construction, and onSingleClick2 switches on that index to start the matching screen.
 * Index 2 builds a system notification-settings intent for this app, and any index other than 0 to
 * 3 falls through to the contact-us launcher.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyBudsActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.AutoUpdateBudsUniteActivity;

import popcorn.PopcornUtil;
import app.ui.SingleClickListener;

public final class AppSettingsClickListener extends SingleClickListener {
    /**
     * Serves both as the Context for the explicit intents and as the component that starts them.
     */
    public final AppSettingsActivity activity;

    public final int index;

    @Override
    public final void onSingleClick2(View view) {
        int selected = index;
        AppSettingsActivity appSettingsActivity = activity;
        switch (selected) {
            case 0:
                appSettingsActivity.startActivity(new Intent(appSettingsActivity, AutoUpdateBudsUniteActivity.class));
                return;
            case 1:
                appSettingsActivity.startActivity(new Intent(appSettingsActivity, PermissionActivity.class));
                return;
            case 2:
                PopcornUtil.sendEvent2("DRAW0018", "DRAW010", null, null);
                int defaultIndex = AppSettingsActivity.DEFAULT_INDEX;
                Intent intent = new Intent();
                // From API level 26 the notification settings screen takes the package from the
                // EXTRA_APP_PACKAGE extra; older releases read app_package and app_uid instead, so
                // both branches point at this app.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", appSettingsActivity.getPackageName());
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("app_package", appSettingsActivity.getPackageName()).putExtra("app_uid", appSettingsActivity.getApplicationInfo().uid);
                }
                // If no activity on the device handles the action, the exception is logged and the
                // tap does nothing instead of crashing the screen.
                try {
                    appSettingsActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Log.e("Popcorn_AppSettingsActivity", "can not find activity, intent[" + intent + "]");
                    return;
                }
            case 3:
                appSettingsActivity.startActivity(new Intent(appSettingsActivity, AboutGalaxyBudsActivity.class));
                return;
            default:
                // Reached for index 4 and for any other value not matched by the cases above.
                HomeActivity.launchContactUs(appSettingsActivity);
                return;
        }
    }

    public AppSettingsClickListener(AppSettingsActivity appSettingsActivity, int i) {
        this.index = i;
        this.activity = appSettingsActivity;
    }


}
