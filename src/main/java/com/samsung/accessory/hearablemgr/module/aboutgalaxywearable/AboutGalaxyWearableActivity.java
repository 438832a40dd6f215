/*
 * Builds an about screen that shows the versions of the package named by getUhmPackageName2 and of
 * this app, plus an update status area, and wires its rows to WearableClickListener instances.
 * onCreate fills the views and calls startUpdateCheck, which sends
 * UhmInformation.requestPluginInfo with a Callback on this activity, shows a spinner and posts a
 * second task 500 ms later. The static refreshUpdateState takes the activity explicitly and picks
 * update available, up to date or the retry state of showUpdateCheckFailed from the shared
 * UhmInformation flags and the network type. onResume here only updates the info image and sends a
 * page event; it does not call refreshUpdateState.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.UhmInformation;
import com.samsung.accessory.popcornmgr.R;

import common.IdClickListener;

import listeners.WearableClickListener;

import platform.PlatformUtil;

import support.Callback;

import base.ActivityHost;

import popcorn.util.PopcornUtil;

import util.CommonUtil;

public class AboutGalaxyWearableActivity extends ActivityHost {
    public static final int INITIAL_STATE = 0;

    /**
     * Serves as both the update button and the retry button, with its label set through
     * appUpdateText.
     */
    public FrameLayout updateButtonLayout;
    public TextView appUpdateText;
    public TextView updateStateText;
    public ImageView appInfoImage;

    public int checkState = INITIAL_STATE;
    /**
     * Written only by refreshUpdateState, one result per call.
     */
    public boolean isUpdateCheckOk = false; // indicates whether update availability check has succeeded

    // Shows the update state from the last plugin check and the network availability.
    public static void refreshUpdateState(AboutGalaxyWearableActivity activity) {
        // Works only through the activity's public fields and its showUpdateCheckFailed, so all
        // four view fields must already be assigned.
        e_2.r("Popcorn_AboutGalaxyWearableActivity", "UhmInformation.isSuccessCheck : " + UhmInformation.runtimeUpdateCached);
        // Passes when runtime update is not supported, or when the cached result is true;
        // supported true with cached false gives false and leads to the retry state.
        activity.isUpdateCheckOk = !UhmInformation.isRuntimeUpdateSupported() || UhmInformation.runtimeUpdateCached;
        // A negative network type fails the check even after a successful cached check.
        activity.isUpdateCheckOk = activity.isUpdateCheckOk && PlatformUtil.getActiveNetworkType() >= 0;

        if (activity.isUpdateCheckOk) {
            // The branch depends on e_2.A with the new-version key, the last Bluetooth address and
            // a default of false; false leads to the up-to-date text.
            if (e_2.A("preference_about_galaxy_wearable.existed_new_version_plugin", PopcornUtil.getLastBtAddress(), false)) {
                activity.updateStateText.setText(R.string.update_available);
                activity.appUpdateText.setText(R.string.menu_update);
                activity.updateStateText.setVisibility(View.VISIBLE);
                activity.updateButtonLayout.setVisibility(View.VISIBLE);
            } else {
                activity.updateStateText.setText(R.string.latest_gw_and_apps_installed);
                activity.updateStateText.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the button's space in the layout, so the status text does not
                // shift.
                activity.updateButtonLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            activity.showUpdateCheckFailed();
        }
    }

    /**
     * The request goes out first, and only then are the status and button hidden and the spinner
     * shown.
     */
    public final void startUpdateCheck() {
        UhmInformation.requestPluginInfo(new Callback(10, this));

        updateStateText.setVisibility(View.INVISIBLE);
        updateButtonLayout.setVisibility(View.INVISIBLE);
        findViewById(R.id.progress_app_update).setVisibility(View.VISIBLE);
        // A Handler built without a Looper binds to the calling thread's looper, the main thread
        // when called from onCreate, and runs the task there 500 ms later.
        new Handler().postDelayed(new androidx.activity.e_2(26, this), 500);
    }

    /**
     * Shows the button again with the retry label and hides the spinner, so the same listener
     * serves both retry and update.
     */
    public final void showUpdateCheckFailed() {
        updateButtonLayout.setVisibility(View.VISIBLE);
        updateStateText.setVisibility(View.VISIBLE);
        appUpdateText.setText(R.string.retry);
        updateStateText.setText(R.string.couldnt_check_for_app_update);
        findViewById(R.id.progress_app_update).setVisibility(View.INVISIBLE);
    }

    /**
     * The update views are assigned before startUpdateCheck, which hides them straight away;
     * appInfoImage is assigned later and first used in onResume.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        e_2.r("Popcorn_AboutGalaxyWearableActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_galaxy_wearable);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonUtil.hideToolbarText(toolbar);

        updateStateText = findViewById(R.id.text_update_state);
        updateButtonLayout = findViewById(R.id.button_app_update);
        appUpdateText = findViewById(R.id.text_app_update);

        String pluginName = getString(R.string.app_name);
        // pm is assigned at the start of the first try and reused by the second lookup.
        PackageManager pm = null;
        String uhmVersion = null, pluginVersion = null;
        // Each lookup has its own try, so if the first package is missing, only uhmVersion stays
        // null.
        try {
            pm = Application.instance.getPackageManager();
            uhmVersion = pm.getPackageInfo(PopcornUtil.getUhmPackageName2(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            pluginVersion = pm.getPackageInfo(Application.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ((TextView) findViewById(R.id.text_uhm_version)).setText(getString(R.string.download_update_version) + " " + uhmVersion);

        // The underline covers the whole name: a 10-character name gets a span from 0 to 10, flags
        // 0.
        SpannableString content = new SpannableString(pluginName);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ((TextView) findViewById(R.id.text_plugin_title)).setText(content);
        ((TextView) findViewById(R.id.text_plugin_version)).setText(getString(R.string.download_update_version) + " " + pluginVersion);

        // Only starts the check; no code in this class calls refreshUpdateState.
        startUpdateCheck();

        findViewById(R.id.text_uhm_title).setOnClickListener(new IdClickListener(7, this));

        // WearableClickListener 0 to 3 are tied to the plugin row, the update button, the info
        // image and the licenses row.
        findViewById(R.id.layout_plugin_name_version).setOnClickListener(new WearableClickListener(this, 0));
        updateButtonLayout.setOnClickListener(new WearableClickListener(this, 1));
        appInfoImage = findViewById(R.id.image_app_info);
        new Callback(7, appInfoImage).setClickListener(new WearableClickListener(this, 2));
        findViewById(R.id.text_open_source_licenses).setOnClickListener(new WearableClickListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();

        e_2.r("Popcorn_AboutGalaxyWearableActivity", "onResume");

        // Rechecked on every resume, so the image follows the install state of the package named
        // by getUhmPackageName2.
        appInfoImage.setVisibility(PlatformUtil.isPackageInstalled(PopcornUtil.getUhmPackageName2()) ?
                View.VISIBLE : View.GONE);
        // Page "237" is reported on every resume; onSupportNavigateUp sends event "1000" for the
        // same page.
        PopcornUtil.sendPage2("237");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        PopcornUtil.sendEvent2("1000", "237", null, null);
        finish();
        return true;
    }
}
