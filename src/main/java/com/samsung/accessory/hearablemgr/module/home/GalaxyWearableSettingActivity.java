/*
 * Runs a settings screen with the same rows and click wiring as AppSettingsActivity, using
 * GalaxyWearableSettingClickListener with indices 0 to 4. It differs in how the auto-update row is
 * filled. updateAutoUpdateText first requires the manager package to be installed, auto update to
 * be allowed, and the package to declare a background auto-update meta-data flag; otherwise it
 * hides the row. It then reads the chosen option from a content provider instead of from a stored
 * integer. onResume and regaining focus both trigger this refresh, and onResume also sets whether
 * the contact-us row and the about badge dot are visible.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import java.text.SimpleDateFormat;

import common.ActivityHost;
import database.UhmDatabase;
import device.DeviceUtil;
import logging.LogUtil;
import popcorn.PopcornUtil;
import provider.UhmProviderContract;

public class GalaxyWearableSettingActivity extends ActivityHost {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The indices must match the cases in GalaxyWearableSettingClickListener; onCreate decides
     * which row each listener is attached to.
     */
    public final GalaxyWearableSettingClickListener autoUpdateListener = new GalaxyWearableSettingClickListener(this, 0);

    public View autoUpdateFrame;

    public TextView autoUpdateDescription;

    public final GalaxyWearableSettingClickListener permissionsListener = new GalaxyWearableSettingClickListener(this, 1);

    public final GalaxyWearableSettingClickListener notificationsListener = new GalaxyWearableSettingClickListener(this, 2);

    public View contactUsFrame;

    public final GalaxyWearableSettingClickListener aboutListener = new GalaxyWearableSettingClickListener(this, 3);

    public final GalaxyWearableSettingClickListener contactUsListener = new GalaxyWearableSettingClickListener(this, 4);

    public View aboutBadgeDot;

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("Popcorn_GalaxyWearableSettingActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(R.layout.activity_galaxy_wearable_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        autoUpdateFrame = findViewById(R.id.layout_frame_for_auto_update);
        autoUpdateDescription = (TextView) findViewById(R.id.text_auto_update_description);
        contactUsFrame = findViewById(R.id.layout_frame_for_contact_us);
        aboutBadgeDot = findViewById(R.id.image_about_galaxy_wearable_badge_dot);
        findViewById(R.id.layout_auto_update).setOnClickListener(autoUpdateListener);
        findViewById(R.id.layout_permissions).setOnClickListener(permissionsListener);
        findViewById(R.id.layout_notifications).setOnClickListener(notificationsListener);
        findViewById(R.id.layout_about_galaxy_wearable).setOnClickListener(aboutListener);
        findViewById(R.id.layout_contact_us).setOnClickListener(contactUsListener);
    }

    @Override
    public final void onResume() {
        Log.i("Popcorn_GalaxyWearableSettingActivity", "onResume()");
        super.onResume();
        PopcornUtil.sendPage2("DRAW010");
        updateAutoUpdateText();
        View view = contactUsFrame;
        boolean supportsContactUs = false;
        try {
            // The contact-us row appears only when the named package is installed with a
            // versionCode of at least 170001000; a missing package leaves it hidden.
            if (Application.instance.getPackageManager().getPackageInfo("com.samsung.android.voc", 0).versionCode >= 170001000) {
                supportsContactUs = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Popcorn_GalaxyWearableSettingActivity", "Exception: " + e);
        }
        view.setVisibility(supportsContactUs ? 0 : 8);
        boolean booleanPreference = com.bumptech.glide.e_2.A("preference_about_galaxy_wearable.existed_new_version_plugin", PopcornUtil.getLastBtAddress(), false);
        // The badge dot is shown only when the call above returns true for this key and the last
        // Bluetooth address.
        aboutBadgeDot.setVisibility(!booleanPreference ? 8 : 0);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        Log.i("Popcorn_GalaxyWearableSettingActivity", "onWindowFocusChanged() : " + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            updateAutoUpdateText();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Calls PopcornUtil.sendEvent2 with "1000" and the page id before finishing; the up
        // handler in AppSettingsActivity makes no such call.
        PopcornUtil.sendEvent2("1000", "DRAW010", null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    public final void updateAutoUpdateText() {
        View view = autoUpdateFrame;
        boolean supported;
        try {
            // Both checks must pass before the meta-data is read; if either fails, supported is
            // false and the row is hidden.
            if (DeviceUtil.isPackageInstalled(PopcornUtil.getManagerPackageName()) && DeviceUtil.isAutoUpdateAllowed()) {
                // Flag 128 is PackageManager.GET_META_DATA, without which metaData is not filled.
                // A package with no meta-data gives a null Bundle, whose NullPointerException the
                // catch below turns into false, and an absent key reads as false.
                supported = Application.instance.getPackageManager().getApplicationInfo(PopcornUtil.getManagerPackageName(), 128).metaData
                        .getBoolean("com.samsung.android.app.watchmanager.BACKGROUND_AUTO_UPDATE");
            } else {
                supported = false;
            }
        } catch (Throwable e) {
            Log.w("Popcorn_AutoUpdateUtil", "isSupported() : Exception : " + e.getMessage());
            supported = false;
        }
        LogUtil.logBoolean("isSupportedAutoUpdate- value : ", supported, "Popcorn_AutoUpdateUtil");
        view.setVisibility(!supported ? 8 : 0);
        TextView textView = autoUpdateDescription;
        SimpleDateFormat dateFormat = UhmDatabase.dateFormat;
        com.bumptech.glide.e_2.r("Popcorn_UhmDatabase", "queryAutoUpdateOption()");
        String option = null;
        try {
            // Queries every row of the provider with no projection or filter, then scans the rows
            // for a keyField equal to auto_update_option, ignoring case.
            Cursor cursor = Application.instance.getContentResolver().query(UhmProviderContract.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int columnIndex = cursor.getColumnIndex("keyField");
                        // A missing keyField column gives -1, so the row is skipped. If several
                        // rows match, the last one wins, because the loop keeps overwriting
                        // option.
                        if (columnIndex >= 0 && "auto_update_option".equalsIgnoreCase(cursor.getString(columnIndex))) {
                            option = cursor.getString(cursor.getColumnIndex("keyValue"));
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Throwable e) {
            // Any failure while querying or reading leaves option null, which later selects the
            // never text.
            LogUtil.logError("queryAutoUpdateOption() : Exception : ", e, "Popcorn_UhmDatabase");
        }
        LogUtil.logString("queryAutoUpdateOption() result = ", option, "Popcorn_UhmDatabase");
        // 1002: Wi-Fi only, 1003: mobile data, anything else: never
        int textRes;
        // Worked case: "1002" gives index 2 and the Wi-Fi only text, while "1001" gives index 1,
        // which falls to the never text just like the -1 of an unknown string.
        if (option != null) {
            int optionIndex;
            switch (option) {
                case "1001":
                    optionIndex = 1;
                    break;
                case "1002":
                    optionIndex = 2;
                    break;
                case "1003":
                    optionIndex = 3;
                    break;
                default:
                    optionIndex = -1;
                    break;
            }
            if (optionIndex == 2) {
                textRes = R.string.auto_update_wifi_only;
            } else if (optionIndex == 3) {
                textRes = R.string.auto_update_mobile;
            } else {
                textRes = R.string.auto_update_never;
            }
        } else {
            // A null option, whether from no matching row, a null cursor or a caught exception,
            // also shows never.
            textRes = R.string.auto_update_never;
        }
        textView.setText(textRes);
    }


}
