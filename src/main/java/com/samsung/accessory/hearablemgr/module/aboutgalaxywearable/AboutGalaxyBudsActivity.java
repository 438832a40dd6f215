/*
 * Builds an about screen that shows two installed app versions, an underlined plugin title and an
 * update status area, and wires its rows to click listeners. onCreate fills the views and calls
 * startUpdateCheck, which hides the status and button and shows a spinner while
 * UhmInformation.requestPluginInfo runs with a callback built on this activity. onResume then
 * calls refreshUpdateState, which reads the shared UhmInformation flags and the network type to
 * pick one of three outcomes: update available, up to date, or the retry state set by
 * showUpdateCheckFailed. The update views must be assigned before either method runs, since both
 * write to them without null checks.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.UhmInformation;
import com.samsung.accessory.popcornmgr.R;

import common.IdClickListener;

import popcorn.util.PopcornUtil;

import app.ui.listeners.AboutClickListener;

import platform.PlatformUtil;

import support.Callback;

import base.ActivityHost;

import util.CommonUtil;

public class AboutGalaxyBudsActivity extends ActivityHost {
    public static final int INITIAL_STATE = 0;

    /**
     * Serves as both the update button and the retry button; appUpdateText switches its label
     * between menu_update and retry.
     */
    public FrameLayout updateButtonLayout;
    public TextView appUpdateText;
    public TextView updateStateText;
    public ImageView appInfoImage;

    public int checkState = INITIAL_STATE;
    /**
     * Recomputed on every refreshUpdateState call, so it reflects only the most recent resume.
     */
    public boolean isUpdateCheckOk = false; // indicates whether update availability check has succeeded

    /**
     * The three update views are looked up before startUpdateCheck, which hides two of them at
     * once; appInfoImage is looked up only after it, and onResume is the first code that touches
     * it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        e_2.r("Popcorn_AboutGalaxyBudsActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_galaxy_buds);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonUtil.hideToolbarText(toolbar);

        updateStateText = findViewById(R.id.text_update_state);
        updateButtonLayout = findViewById(R.id.button_app_update);
        appUpdateText = findViewById(R.id.text_app_update);

        String pluginName = getString(R.string.app_name);
        // pm is assigned as the first statement of the first try and reused by the second lookup.
        PackageManager pm = null;
        String budsUniteVersion = null, pluginVersion = null;
        // Each lookup has its own try, so a missing budsunitemgr package leaves only
        // budsUniteVersion null.
        try {
            pm = Application.instance.getPackageManager();
            budsUniteVersion = pm.getPackageInfo("com.samsung.accessory.budsunitemgr", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            pluginVersion = pm.getPackageInfo(Application.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ((TextView) findViewById(R.id.text_buds_unite_version)).setText(
                getString(R.string.download_update_version) + " " + budsUniteVersion);

        // The underline covers the whole name: for a 10-character name the span runs from index 0
        // to 10, with flags 0.
        SpannableString content = new SpannableString(pluginName);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        ((TextView) findViewById(R.id.text_plugin_title)).setText(content);
        ((TextView) findViewById(R.id.text_plugin_version)).setText(
                getString(R.string.download_update_version) + " " + pluginVersion);

        // Only starts the check; the status shown afterwards comes from refreshUpdateState, which
        // onResume calls after onCreate on a fresh launch.
        startUpdateCheck();

        // The numbers passed to the listeners select behaviour inside those classes;
        // AboutClickListener 0 to 3 are tied to the plugin row, the update button, the info image
        // and the licenses row.
        findViewById(R.id.text_buds_unite_title).setOnClickListener(new IdClickListener(6, this));
        findViewById(R.id.layout_plugin_name_version).setOnClickListener(new AboutClickListener(this, 0));
        updateButtonLayout.setOnClickListener(new AboutClickListener(this, 1));
        appInfoImage = findViewById(R.id.image_app_info);
        new Callback(7, appInfoImage).setClickListener(new AboutClickListener(this, 2));
        findViewById(R.id.text_open_source_licenses).setOnClickListener(new AboutClickListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();

        e_2.r("Popcorn_AboutGalaxyBudsActivity", "onResume");

        // Rechecked on every resume, so installing or removing the package named by
        // getUhmPackageName2 while this screen is in the background shows or hides the image on
        // return.
        appInfoImage.setVisibility(PlatformUtil.isPackageInstalled(PopcornUtil.getUhmPackageName2()) ?
                View.VISIBLE : View.GONE);

        // Runs on every resume, so returning to the screen re-reads the cached check and the
        // current network.
        refreshUpdateState();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends event "1000" for page "237" before closing the screen.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        PopcornUtil.sendEvent2("1000", "237", null, null);
        finish();
        return true;
    }

    /**
     * The status text and button are hidden and the spinner shown before the request, so no stale
     * status stays visible while it runs.
     */
    public final void startUpdateCheck() {
        updateStateText.setVisibility(View.INVISIBLE);
        updateButtonLayout.setVisibility(View.INVISIBLE);
        findViewById(R.id.progress_app_update).setVisibility(View.VISIBLE);

        UhmInformation.requestPluginInfo(new m_2(14, this));
    }

    /**
     * Makes the button visible again with the retry label, so the listener set up in onCreate
     * handles retry as well as update; the spinner is hidden so it does not stay on after the
     * failure.
     */
    public final void showUpdateCheckFailed() {
        updateButtonLayout.setVisibility(View.VISIBLE);
        updateStateText.setVisibility(View.VISIBLE);
        appUpdateText.setText(R.string.retry);
        updateStateText.setText(R.string.couldnt_check_for_app_update);
        findViewById(R.id.progress_app_update).setVisibility(View.INVISIBLE);
    }

    /**
     * Shown instead of the update screen when there is no network to download it over.
     */
    public final void showNetworkErrorDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(R.string.no_network_connect)
                .setMessage(R.string.couldnt_find_networks)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public final void refreshUpdateState() {
        e_2.r("Popcorn_AboutGalaxyBudsActivity", "UhmInformation.isSuccessCheck : " + UhmInformation.runtimeUpdateCached);

        // Passes when runtime update is not supported, or when it is and the cached result is
        // true; for example supported true and cached false gives false.
        isUpdateCheckOk = !UhmInformation.isRuntimeUpdateSupported() || UhmInformation.runtimeUpdateCached;
        // A negative network type fails the check even when the cached result was true, and the
        // failure branch then runs.
        isUpdateCheckOk = isUpdateCheckOk && PlatformUtil.getActiveNetworkType() >= 0;

        if (isUpdateCheckOk) {
            // The branch depends on e_2.A with the new-version key, the last Bluetooth address and
            // a default of false; when it returns false the up-to-date text is shown.
            if (e_2.A("preference_about_galaxy_wearable.existed_new_version_plugin", PopcornUtil.getLastBtAddress(), false)) {
                updateStateText.setText(R.string.update_available);
                appUpdateText.setText(R.string.menu_update);
                updateStateText.setVisibility(View.VISIBLE);
                updateButtonLayout.setVisibility(View.VISIBLE);
            } else {
                // The format string's placeholder is filled with a second string resource, so one
                // translated sentence names the device.
                updateStateText.setText(String.format(
                        getString(R.string.latest_buds_unite_and_apps_installed),
                        getString(R.string.galaxy_buds)));
                updateStateText.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the status
                // text does not move between states.
                updateButtonLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            showUpdateCheckFailed();
        }
    }
}
