/*
 * Runs the app settings screen. onCreate inflates the layout, keeps the views whose visibility or
 * text changes later, and gives each row its own AppSettingsClickListener. Each listener gets a
 * distinct index from 0 to 4, and that index picks its action. onResume and regaining focus both
 * refresh the auto-update description, and onResume also decides whether the contact-us row and
 * the about badge dot are shown.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import common.ActivityHost;
import logging.LogUtil;
import popcorn.PopcornUtil;

public class AppSettingsActivity extends ActivityHost {
    public static final int DEFAULT_INDEX = 0;

    public View autoUpdateFrame;
    /**
     * The index passed to each listener must match a case in
     * AppSettingsClickListener.onSingleClick2, so changing a number here changes what the row
     * opens.
     */
    public final AppSettingsClickListener autoUpdateListener = new AppSettingsClickListener(this, 0);
    public TextView autoUpdateDescription;

    public final AppSettingsClickListener permissionsListener = new AppSettingsClickListener(this, 1);

    public final AppSettingsClickListener notificationsListener = new AppSettingsClickListener(this, 2);

    public View contactUsFrame;
    public final AppSettingsClickListener aboutListener = new AppSettingsClickListener(this, 3);

    /**
     * Index 4 has no case of its own in the listener; it reaches the default branch, which
     * launches contact us.
     */
    public final AppSettingsClickListener contactUsListener = new AppSettingsClickListener(this, 4);

    public View aboutBadgeDot;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Popcorn_AppSettingsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // These lookups only work after setContentView, because before that the views are not in
        // the hierarchy and findViewById returns null.
        autoUpdateFrame = findViewById(R.id.layout_frame_for_auto_update);
        autoUpdateDescription = (TextView) findViewById(R.id.text_auto_update_description);
        contactUsFrame = findViewById(R.id.layout_frame_for_contact_us);
        aboutBadgeDot = findViewById(R.id.image_about_galaxy_wearable_badge_dot);
        findViewById(R.id.layout_auto_update).setOnClickListener(autoUpdateListener);
        findViewById(R.id.layout_permissions).setOnClickListener(permissionsListener);
        findViewById(R.id.layout_notifications).setOnClickListener(notificationsListener);
        findViewById(R.id.layout_about_galaxy_buds).setOnClickListener(aboutListener);
        findViewById(R.id.layout_contact_us).setOnClickListener(contactUsListener);
    }

    @Override
    public final void onResume() {
        Log.i("Popcorn_AppSettingsActivity", "onResume()");
        super.onResume();
        PopcornUtil.sendPage2("DRAW010");
        // The text is refreshed on every resume, so it shows the current value each time the
        // screen comes back to the foreground.
        updateAutoUpdateText();
        View view = contactUsFrame;
        boolean supportsContactUs = false;
        try {
            // The contact-us row is shown only if the named package is installed with a
            // versionCode of at least 170001000; if the package is missing, NameNotFoundException
            // leaves supportsContactUs false and the row hidden.
            if (Application.instance.getPackageManager().getPackageInfo("com.samsung.android.voc", 0).versionCode >= 170001000) {
                supportsContactUs = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Popcorn_AppSettingsActivity", "Exception: " + e);
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden row takes no layout space.
        view.setVisibility(supportsContactUs ? 0 : 8);
        boolean booleanPreference = com.bumptech.glide.e_2.A("preference_about_galaxy_wearable.existed_new_version_plugin", PopcornUtil.getLastBtAddress(), false);
        // The badge dot is visible only when the call above returns true for this key and the last
        // Bluetooth address.
        aboutBadgeDot.setVisibility(!booleanPreference ? 8 : 0);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        Log.i("Popcorn_AppSettingsActivity", "onWindowFocusChanged() : " + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // Focus can return without a resume, for example when a dialog over this window closes, so
        // the text is refreshed here too.
        if (hasFocus) {
            updateAutoUpdateText();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    public final void updateAutoUpdateText() {
        // The frame is made visible unconditionally here, unlike the GalaxyWearableSettingActivity
        // version, which hides it when auto update is unsupported.
        autoUpdateFrame.setVisibility(0);
        TextView textView = autoUpdateDescription;
        int intForLastDevice = com.bumptech.glide.e_2.N(0, "auto_update_buds_unite");
        LogUtil.logInt("AutoUpdate option : ", intForLastDevice, "Popcorn_AppSettingsActivity");
        // The stored integer maps to text as follows: 1 gives Wi-Fi only, 2 gives mobile data, and
        // any other value, such as 0, gives never.
        textView.setText(intForLastDevice != 1 ? intForLastDevice != 2 ? R.string.auto_update_never : R.string.auto_update_mobile : R.string.auto_update_wifi_only);
    }


}
