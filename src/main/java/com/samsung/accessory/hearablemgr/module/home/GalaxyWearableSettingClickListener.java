/*
 * Handles taps on the setting screen's entries; the action number given at construction picks the
 * target. Each branch first sends a usage event with screen id DRAW010 and then opens a screen.
 * Actions 0 to 3 open the update setting in the package from CommonUtil.getUhmPackageName(), the
 * permissions page, the system notification settings for this app, and the about page. Any other
 * value sends two events and calls HomeActivity.launch. As a SingleClickListener subclass,
 * onSingleClick2 is where the click arrives.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearablePermissionsActivity;

import app.ui.SingleClickListener;
import common.CommonUtil;

public final class GalaxyWearableSettingClickListener extends SingleClickListener {
    public final int action;
    public final GalaxyWearableSettingActivity activity;

    public GalaxyWearableSettingClickListener(GalaxyWearableSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onSingleClick2(View v) {
        switch (action) {
            case 0: {
                CommonUtil.sendEvent("DRAW0108", "DRAW010", null, null);
                try {
                    // The intent names a package but no action or component. Any failure to start
                    // it, including no matching activity, is caught and logged, and the tap has no
                    // further effect.
                    Intent intent = new Intent();
                    intent.setPackage(CommonUtil.getUhmPackageName());
                    intent.putExtra("isFromPlugin", true);
                    intent.putExtra("isUpdateSetting", true);
                    intent.setFlags(268435456);
                    activity.startActivity(intent);
                } catch (Throwable e) {
                    Log.e("Popcorn_AutoUpdateUtil", "startGwAutoUpdateSetting() : Exception : " + e.getMessage());
                }
                break;
            }
            case 1: {
                CommonUtil.sendEvent("DRAW0103", "DRAW010", null, null);
                activity.startActivity(new Intent(activity, AboutGalaxyWearablePermissionsActivity.class));
                break;
            }
            case 2: {
                CommonUtil.sendEvent("DRAW0018", "DRAW010", null, null);
                int requestCode = GalaxyWearableSettingActivity.DEFAULT_INDEX;
                GalaxyWearableSettingActivity owner = activity;

                Intent intent = new Intent();
                // From API 26 the package goes in the standard APP_PACKAGE extra. Older releases
                // read app_package and app_uid instead, so both are filled in that branch.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", owner.getPackageName());
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", owner.getPackageName());
                    intent.putExtra("app_uid", owner.getApplicationInfo().uid);
                }
                try {
                    owner.startActivity(intent);
                } catch (ActivityNotFoundException e2) {
                    Log.e("Popcorn_GalaxyWearableSettingActivity", "can not find activity, intent[" + intent + "]");
                }
                break;
            }
            case 3: {
                CommonUtil.sendEvent("DRAW0007", "DRAW010", null, null);
                activity.startActivity(new Intent(activity, AboutGalaxyWearableActivity.class));
                break;
            }
            default: {
                // Two events are sent before contact us opens.
                CommonUtil.sendEvent("1030", "DRAW010", null, null);
                CommonUtil.sendEvent("DRAW0006", "DRAW010", null, null);
                HomeActivity.launch(activity);
                break;
            }
        }
    }
}
