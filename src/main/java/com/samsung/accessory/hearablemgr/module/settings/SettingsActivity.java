/*
 * Builds the settings screen from a menu fragment added to the main frame plus software update,
 * about and diagnostics rows, each with its own click listener. A receiver for the
 * equalizer-type-updated action is registered in onCreate and unregistered in onDestroy, so the
 * two must stay paired. Every onResume calls updateUI, which shows diagnostics only when supported
 * and enables or dims the rows by whether the core service is connected. The first resume after
 * creation whose intent comes from search posts a delayed runnable once. Low-battery and reset
 * dialogs are built on demand.
 */
package com.samsung.accessory.hearablemgr.module.settings;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.n_2;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDatabaseUpdater;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDeviceInfoUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.popcornmgr.R;

import settings.SettingsBroadcastReceiver;
import settings.SettingsMenuClickListener;
import settings.DialogCancelListener;
import settings.ResetConfirmListener;
import settings.SearchOpenListener;

import app.broadcast.AlertDialogBuilder;
import app.broadcast.DialogWrapper;

import java.util.Arrays;
import java.util.List;

import androidx.activity.result.contract.ActivityResultContracts;

import result.ResultCallback;

import app.device2.PopcornEventReceiver;

import app.aboutmenu.DialogShowListener;

import host.ActivityHost;

import app.listener.SettingsMainMenuFragment;

import util.ElsaNorUtil;

import analytics.PopcornUtil;

import app.popcorn.live.SearchUtil;

import compat.ReceiverCompat;

import support.SupportUtil;

import util.CommonUtil;

import device.BondedDeviceInfo;

public class SettingsActivity extends ActivityHost {
    /**
     * Set to 0 in the static block; it seeds retryCount and is the first argument of the broadcast
     * receiver.
     */
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    public final Handler mainHandler = new Handler();
    /**
     * Null at construction; showSearchHint posts through it, so it must be assigned before that
     * call.
     */
    public Handler hintHandler = null;
    public int retryCount = FLAG_NONE;
    /**
     * Reset in onCreate and set on the first search-driven resume, so the search runnable is
     * posted at most once per creation.
     */
    public boolean searchIntentHandled = false;
    /**
     * onPause cancels this dialog only while it is showing; a dialog that is not showing keeps its
     * reference.
     */
    public ProgressDialog progressDialog;
    public boolean dialogShowing;
    /**
     * Menu fragment whose rootView updateUI reads, so its view must exist before the first
     * onResume.
     */
    public SettingsMainMenuFragment equalizerFragment;
    public View diagnosticsDivider;
    public View softwareUpdateItem;
    public View aboutItem;
    public View diagnosticsItem;
    public ImageView searchButton;

    public final SettingsBroadcastReceiver broadcastReceiver = new SettingsBroadcastReceiver(FLAG_NONE, this);
    /**
     * The three row listeners share one type and differ only by the index passed: 0 for software
     * update, 1 for about and 2 for diagnostics.
     */
    public final SettingsMenuClickListener softwareUpdateClick = new SettingsMenuClickListener(this, 0);
    public final SettingsMenuClickListener aboutClick = new SettingsMenuClickListener(this, 1);
    public final SettingsMenuClickListener diagnosticsClick = new SettingsMenuClickListener(this, 2);
    public final PopcornEventReceiver stateListener = new PopcornEventReceiver(8, this);

    public SettingsActivity() {
        ResultCallback resultCallback = new ResultCallback();
        q(new ActivityResultContracts.StartActivityForResult(), resultCallback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        com.bumptech.glide.e_2.r("Popcorn_SettingsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        // The rows are looked up after setContentView, because findViewById needs the inflated
        // layout.
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        equalizerFragment = new SettingsMainMenuFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_content_frame, equalizerFragment, null);
        transaction.commit();

        softwareUpdateItem = findViewById(R.id.layout_item_software_update);
        aboutItem = findViewById(R.id.layout_item_about_earbuds);
        diagnosticsItem = findViewById(R.id.layout_item_diagnostics);
        diagnosticsDivider = findViewById(R.id.view_divider_above_item_diagnostics);

        softwareUpdateItem.setOnClickListener(softwareUpdateClick);
        aboutItem.setOnClickListener(aboutClick);
        diagnosticsItem.setOnClickListener(diagnosticsClick);

        searchButton = (ImageView ) findViewById(R.id.search_button);
        searchButton.setOnClickListener(new SearchOpenListener(this));
        searchButton.setVisibility(View.VISIBLE);
        // The account frame in this layout is always hidden on this screen.
        findViewById(R.id.samsung_account_frame).setVisibility(View.GONE);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        SupportUtil.prepareReceiverRegistration();
        // The filter holds only the equalizer-type action, and onDestroy unregisters this same
        // receiver object.
        ReceiverCompat.registerReceiver(this, broadcastReceiver, filter, null, 2);

        searchIntentHandled = false;
    }

    @Override
    public final void onDestroy() {
        Log.i("Popcorn_SettingsActivity", "Receivers unregistered!");
        // Unregistered before super.onDestroy so that it mirrors the registration done in
        // onCreate.
        unregisterReceiver(broadcastReceiver);
        com.bumptech.glide.c_2.q(this, stateListener);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The dialog is cancelled and dropped only while showing, so leaving the screen never
        // leaves a visible progress dialog behind.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        PopcornUtil.sendPage2("SET001");
        com.bumptech.glide.c_2.p(this, stateListener, 4);

        // The UI is refreshed before super.onResume, so connection-dependent enabling is in place
        // each time the screen returns.
        updateUI();
        super.onResume();
        // Example: a search intent resumed twice posts the runnable only on the first resume, 1000
        // ms later; later resumes take the else branch.
        if (!searchIntentHandled && SearchUtil.isIntentDataForSearch(getIntent())) {
            searchIntentHandled = true;
            (new Handler()).postDelayed(new androidx.activity.DispatchRunnable(20, this), 1000);
        } else {
            com.bumptech.glide.e_2.r("Popcorn_SettingsActivity", "onResume : Intent is not from the search Activity");
        }
    }

    /**
     * Has a single OK button with DialogCancelListener(1), and the message string takes the value
     * 15 as its format argument.
     */
    public void batteryLowDialog(View v) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setTitle(Application.instance.getString(R.string.battery_low_dialog_title));
        alertDialogBuilder.setMessage(Application.instance.getString(R.string.battery_low_dialog_message, 15));
        alertDialogBuilder.setPositiveButton(Application.instance.getString(R.string.ok), new DialogCancelListener(1));
        alertDialogBuilder.show();
    }

    /**
     * Built with create() instead of show() so the show listener is attached before the dialog
     * appears. The reset listener receives the clicked view.
     */
    public void resetDialog(View v) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setTitle(Application.instance.getString(R.string.reset_earbuds_dialog_title));
        alertDialogBuilder.setMessage(Application.instance.getString(R.string.reset_earbuds_dialog_message));
        alertDialogBuilder.setNegativeButton(Application.instance.getString(R.string.cancel), new DialogCancelListener(0));
        alertDialogBuilder.setPositiveButton(Application.instance.getString(R.string.button_reset), new ResetConfirmListener(this, v));
        DialogWrapper alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, 2));
        alertDialog.show();
    }

    /**
     * Scans sppManager's bonded devices in order and returns the first whose id equals the given
     * value, or null when none matches or the list is empty.
     */
    public static BondedDeviceInfo findItemById(SettingsActivity activity, int id) {
        for (Object item : Application.sppManager.getBondedDevices()) {
            BondedDeviceInfo device = (BondedDeviceInfo) item;
            if (device.id.intValue() == id) {
                return device;
            }
        }
        return null;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        PopcornUtil.sendEvent2("1000", "SET001", null, null);
        finish();
        return true;
    }

    /**
     * The two hint strings and the anchor go to a runnable posted 2000 ms later, unless hints are
     * suppressed for this context.
     */
    public final void showSearchHint(TextView anchorView) {
        List<String> hints = Arrays.asList(
                getString(R.string.sa_automatically_switch_buds),
                getString(R.string.sa_find_lost_earbuds)
        );
        if (!ElsaNorUtil.isHintSuppressed(this))
            hintHandler.postDelayed(new n_2(this, anchorView, hints, 1), 2000);
    }

    /**
     * Recomputes visibility and enabled state from current values on each call, so it can run
     * repeatedly without tracking earlier state.
     */
    public final void updateUI() {
        com.bumptech.glide.e_2.r("Popcorn_SettingsActivity", "updateUI()");
        SDLog.enter("Popcorn_SettingsActivity", "updateSelfDiagnosticsView");
        // Diagnostics needs all three conditions: a database value of exactly "SUPPORTED", the
        // package installed, and member availability. Failing any of them hides the row and its
        // divider together.
        boolean supportDiagnostics = SDDatabaseUpdater.getDBValue(Application.instance,
                SDDeviceInfoUtil.getDeviceInfo()).equals("SUPPORTED");
        boolean packageInstalled = SDUtil.isPackageInstalled(Application.instance);

        if (supportDiagnostics && packageInstalled && SDUtil.isSamsungMemberAvailable(Application.instance)) {
            diagnosticsDivider.setVisibility(View.VISIBLE);
            diagnosticsItem.setVisibility(View.VISIBLE);
        } else {
            diagnosticsDivider.setVisibility(View.GONE);
            diagnosticsItem.setVisibility(View.GONE);
        }
        CoreService coreService = Application.coreService;
        View fotaBadge = findViewById(R.id.badge_fota_notification);
        // INVISIBLE rather than GONE keeps the badge's space in the layout while it is hidden.
        fotaBadge.setVisibility(com.bumptech.glide.d_2.p() ? View.VISIBLE : View.INVISIBLE);
        SettingsMainMenuFragment fragment = equalizerFragment;
        // Example: when disconnected, every view under the fragment's parent and the software
        // update and diagnostics rows are disabled, and each icon is drawn at alpha 0.4. A
        // connected service restores alpha 1.0.
        CommonUtil.setEnabledRecursive((ViewGroup) fragment.rootView.getParent(), coreService.isConnected());
        fragment.rootView.findViewById(R.id.image_icon_equalizer).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        fragment.rootView.findViewById(R.id.image_icon_notification).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        fragment.rootView.findViewById(R.id.image_icon_bixby_wake_up).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        fragment.rootView.findViewById(R.id.image_icon_seamless_connection).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        fragment.rootView.findViewById(R.id.image_icon_in_ear_detection).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        fragment.rootView.findViewById(R.id.image_icon_labs).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        fragment.rootView.findViewById(R.id.image_icon_reset).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        CommonUtil.setEnabledRecursive(softwareUpdateItem, coreService.isConnected());
        findViewById(R.id.image_icon_software_update).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        CommonUtil.setEnabledRecursive(diagnosticsItem, coreService.isConnected());
        findViewById(R.id.image_icon_diagnostics).setAlpha(coreService.isConnected() ? 1.0f : 0.4f);

        // The about row's visibility is set on every call in both branches, so a change in this
        // check takes effect on the next resume.
        if (com.bumptech.glide.d_2.M()) {
            aboutItem.setVisibility(View.GONE);
        } else {
            aboutItem.setVisibility(View.VISIBLE);
        }

    }

}
