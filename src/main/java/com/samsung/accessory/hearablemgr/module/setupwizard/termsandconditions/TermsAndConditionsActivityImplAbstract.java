/*
 * Builds the optional consent check boxes of the setup wizard's terms screen and acts on them when
 * the user continues. onCreate finds the description views, adds a GW update box on Samsung
 * devices and a device automatic update box outside excluded countries, and gathers whichever
 * boxes exist under one all-in-one layout. Each change to these update boxes queues an analytics
 * event in a static queue shared by all instances. onClickContinue writes the chosen update
 * settings; continueToNextStep then starts the next activity, sends the page and diagnostic
 * events, runs the queued events in order and empties the queue.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.SettingsDBProvider;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.ElsaNorActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivityApis;
import com.samsung.accessory.hearablemgr.module.setupwizard.automaticupdate.ExcludeCountries;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxAllLayout;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.CheckBoxItem;

import java.util.LinkedList;

import seccompat.android.util.Log;

/**
 * TermsAndConditionsActivity implementation.
 */
abstract class TermsAndConditionsActivityImplAbstract implements TermsAndConditionsActivityImpl {

    /** log tag */
    private static final String TAG = "Popcorn_" + TermsAndConditionsActivityImplAbstract.class.getSimpleName();

    /** owner activity */
    protected final Activity mOwner;

    /** TermsAndConditionsActivity apis */
    protected final TermsAndConditionsActivityApis mApis;

    /** TextView for description */
    protected TextView mTextDescription;

    /** ViewGroup for description va */
    protected ViewGroup mLayoutTextDescriptionVa;

    /** TextView for description va - 1 */
    protected TextView mTextDescriptionVaLink1;

    /** TextView for description va - 2 */
    protected TextView mTextDescriptionVaLink2;

    /** TextView for description 2 */
    protected TextView mTextDescription2;

    /** CheckBoxItem for diagnostic data */
    protected CheckBoxItem mCheckBoxItemDiagnosticData;

    /** CheckBoxItem for automatic updates */
    protected CheckBoxItem mCheckBoxAutomaticUpdates;

    /** CheckBoxItem for auto SW updates */
    protected CheckBoxItem mCheckBoxAutoGWUpdates;
    /**
     * Static, so it outlives any one instance; events wait here until continueToNextStep runs and
     * clears them, and each toggle adds its own entry, so toggling a box three times sends three
     * events.
     */
    private static final LinkedList<Runnable> sDelayedSamsungAnalyticsEventQueue = new LinkedList<>();

    /** layout holding the "agree to all" check box */
    protected CheckBoxAllLayout mCheckBoxAllLayout;

    /**
     * Constructor.
     * @param owner owner activity
     * @param apis TermsAndConditionsActivity apis
     */
    public TermsAndConditionsActivityImplAbstract(Activity owner, TermsAndConditionsActivityApis apis) {
        mOwner = owner;
        mApis = apis;

        // Starts each new screen with an empty queue, so events left by an earlier instance that
        // never continued are not sent later.
        clearDelayedSamsungAnalyticsEventQueue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mTextDescription = mOwner.findViewById(R.id.text_description);
        mTextDescription.setMovementMethod(LinkMovementMethod.getInstance());

        mLayoutTextDescriptionVa = mOwner.findViewById(R.id.layout_text_description_1_va);
        mTextDescriptionVaLink1 = mOwner.findViewById(R.id.text_description_1_va_link_1);
        mTextDescriptionVaLink2 = mOwner.findViewById(R.id.text_description_1_va_link_2);

        mTextDescription2 = mOwner.findViewById(R.id.text_description_2);
        mTextDescription2.setMovementMethod(LinkMovementMethod.getInstance());

        // Posted to run after onCreate returns, so a subclass that creates
        // mCheckBoxItemDiagnosticData after calling super still gets it set from the stored
        // preference, which defaults to false; if no such box exists, the runnable does nothing.
        new Handler().post(() -> {
            boolean reportDiagnosticInfo = Preferences.getBoolean("preference_setup_wizard.report_diagnostic_info", false);
            if (mCheckBoxItemDiagnosticData != null) {
                mCheckBoxItemDiagnosticData.setChecked(reportDiagnosticInfo);
            }
        });

        if (Util.isSamsungDevice()) {
            // Reads the stored GW option, which is -1 when unset.
            int checkGWAutoUpdateOption = SettingsDBProvider.Helper.getInt(Application.getContext().getContentResolver(), "auto_update_option", -1);

            Log.d(TAG, "GW auto update setting value : " + checkGWAutoUpdateOption);

            // The box appears only while the option is unset or holds 1001, the value written when
            // the box is left unchecked; once a checked continue has stored 1002, the box is not
            // offered again.
            if (checkGWAutoUpdateOption == -1 || checkGWAutoUpdateOption == 1001) {
                if (!Util.isSupportedNewUIAutoUpdate()) {
                    // Older UI: there is no details click listener, so the sub text is shown and
                    // the details link is hidden instead.
                    mCheckBoxAutoGWUpdates = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_auto_update_gw),
                            R.string.setupwizard_tnc_optional_auto_gw_update_title, true,
                            null, (buttonView, isChecked) -> {
                        // The checked state is captured when the event is queued, so a later
                        // toggle does not change what this event reports.
                        sDelayedSamsungAnalyticsEventQueue.add(() -> SamsungAnalyticsUtil.sendEvent("5312", "553", isChecked ? 1 : 0));
                        updateAllCheckBoxItem();
                    }, null);

                    TextView descriptionView = mCheckBoxAutoGWUpdates.getView().findViewById(R.id.text_checkbox_item_description);
                    descriptionView.setText(mOwner.getString(R.string.setupwizard_tnc_optional_auto_gw_update_sub_text));
                    descriptionView.setVisibility(View.VISIBLE);

                    View hyperLinktext = mCheckBoxAutoGWUpdates.getView().findViewById(R.id.text_details);
                    hyperLinktext.setVisibility(View.GONE);
                } else {
                    // New UI: the details link opens the GW update information through mApis.
                    mCheckBoxAutoGWUpdates = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_auto_update_gw),
                            R.string.automatic_updates, true,
                            null, (buttonView, isChecked) -> {
                        sDelayedSamsungAnalyticsEventQueue.add(() -> SamsungAnalyticsUtil.sendEvent("5312", "553", isChecked ? 1 : 0));
                        updateAllCheckBoxItem();
                    }, new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            mApis.onClickAUFGalaxyWearableInfor();
                        }
                    });
                }

                // Replaces the title given to either constructor with one that names the GW app.
                mCheckBoxAutoGWUpdates.setTitle(mOwner.getString(R.string.setupwizard_tnc_optional_auto_gw_update_title, mOwner.getString(R.string.galaxy_wearable)));
                mCheckBoxAutoGWUpdates.setVisibility(View.VISIBLE);
            }
        }



        // Reset before the device box is tried, so the flag is true only when that box was fully
        // built below.
        TermsAndConditionsActivity.setWasShownAutomaticUpdateAgree(false);

        if (Util.isSupportedNewUIAutoUpdate()) {
            String countryISO = Util.getCountryIso();
            ExcludeCountries excludeCountries = new ExcludeCountries();
            // Countries in ExcludeCountries get no device automatic update box, so
            // mCheckBoxAutomaticUpdates stays null and onClickContinueAutomaticUpdates stores
            // nothing.
            if (!excludeCountries.contains(countryISO)) {
                // A failure while building the box is logged and skipped; if it happens before the
                // flag is set, the flag stays false and the screen goes on without the box.
                try {
                    mCheckBoxAutomaticUpdates = new CheckBoxItem(mOwner.findViewById(R.id.checkbox_item_auto_update),
                            R.string.automatic_updates, true,
                            null, (buttonView, isChecked) -> {
                        sDelayedSamsungAnalyticsEventQueue.add(() -> SamsungAnalyticsUtil.sendEvent("5311", "553", isChecked ? 1 : 0));
                        updateAllCheckBoxItem();
                    }, new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            mApis.onClickAUFGalaxyBudsInfor();
                        }
                    });

                    mCheckBoxAutomaticUpdates.setTitle(mOwner.getString(R.string.software_updates_automatically, mOwner.getString(R.string.device_name)));
                    mCheckBoxAutomaticUpdates.setVisibility(View.VISIBLE);
                    TermsAndConditionsActivity.setWasShownAutomaticUpdateAgree(true);
                    Preferences.putBoolean("preference_first_background_fota_support", false);
                } catch(Throwable throwable) {
                    Log.e(TAG, "onCreate() : Exception : " + throwable);
                }
            }
        }

        try {
            // Only boxes that were created are added, so the layout may hold none, one or two
            // items; if the constructor throws, mCheckBoxAllLayout stays null and
            // updateAllCheckBoxItem does nothing.
            mCheckBoxAllLayout = new CheckBoxAllLayout(mOwner.findViewById(R.id.layout_checkbox_item_all), R.string.diagnostic_for_china_All);
            if (mCheckBoxAutomaticUpdates != null) {
                mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxAutomaticUpdates);
            }
            if (mCheckBoxAutoGWUpdates != null) {
                mCheckBoxAllLayout.addCheckBoxItem(mCheckBoxAutoGWUpdates);
            }

            // On the new UI outside China, the all box gets the general optional title instead of
            // the one passed above.
            if (Util.isSupportedNewUIAutoUpdate()
                    && !Util.isChina(Util.getCountryIso())) {
                mCheckBoxAllLayout.getCheckBoxItem().setTitle(R.string.i_agree_to_all_optional);
            }
        } catch (Throwable throwable) {
            Log.e(TAG, "onCreate() : Exception : " + throwable);
        }

    }

    /**
     * Called from each update box listener so the all box reflects the change; it does nothing
     * when the layout could not be built.
     */
    protected void updateAllCheckBoxItem() {
        if (mCheckBoxAllLayout != null) {
            mCheckBoxAllLayout.updateUI();
        }
    }

    @Override
    public void setCheckedDiagnosticData(boolean checked) {
        if (mCheckBoxItemDiagnosticData != null) {
            mCheckBoxItemDiagnosticData.setChecked(checked);
        }
    }

    @Override
    public void onClickContinue() {
        Log.d(TAG, "onClickContinue()");

        // Settings are written before continueToNextStep starts the next activity, and a missing
        // diagnostic box counts as not agreed.
        onClickContinueAutomaticUpdates();
        onClickContinueAutoSWUpdates();

        continueToNextStep(mOwner, mCheckBoxItemDiagnosticData != null && mCheckBoxItemDiagnosticData.isChecked());
    }

    protected void onClickContinueAutomaticUpdates() {
        // Checked stores WIFI_ONLY and 1, unchecked stores NEVER and 0, in both the accessory
        // handler and the preferences; with no box, neither is touched.
        if (mCheckBoxAutomaticUpdates != null) {
            if(mCheckBoxAutomaticUpdates.isChecked()) {
                Log.d(TAG, "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.WIFI_ONLY)");
                AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.WIFI_ONLY);
                Preferences.putInt("preference_fota_process.auto_update_state", 1);
            } else {
                Log.d(TAG, "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.NEVER)");
                AccessoryEventHandler.getInstance().setAutoUpdateState(AutoUpdateState.NEVER);
                Preferences.putInt("preference_fota_process.auto_update_state", 0);
            }
        } else {
            Log.d(TAG, "mCheckBoxAutomaticUpdates is null");
        }

    }

    protected void onClickContinueAutoSWUpdates() {
        // Checked writes 1002 and unchecked writes 1001 to the auto_update_option setting, the
        // same key onCreate reads to decide whether to show this box.
        if (mCheckBoxAutoGWUpdates != null) {
            if(mCheckBoxAutoGWUpdates.isChecked()) {
                Log.d(TAG, "mCheckBoxAutoGWUpdates() : isChecked");
                SettingsDBProvider.Helper.putInt(Application.getContext().getContentResolver(), "auto_update_option", 1002);
            } else {
                Log.d(TAG, "mCheckBoxAutoGWUpdates() : notChecked");
                SettingsDBProvider.Helper.putInt(Application.getContext().getContentResolver(), "auto_update_option", 1001);
            }
        } else {
            Log.d(TAG, "mCheckBoxAutomaticUpdates is null");
        }
    }

    /**
     * Go to the next step: the account step (ElsaNorActivity), which hands on through the more
     * useful features to YouAreAllSetActivity, whose result comes back here.
     * @param activity activity context
     * @param reportDiagnosticInfo {@code true} if selected the report diagnostic info, otherwise {@code false}
     */
    public static void continueToNextStep(Activity activity, boolean reportDiagnosticInfo) {
        Log.d(TAG, "continueToNextStep() : " + reportDiagnosticInfo);

        activity.startActivityForResult(new Intent(activity, ElsaNorActivity.class), 0);

        // The diagnostic choice is set before the page and event are sent, and this event's value
        // is the string "1" or "0". Queued events then run in insertion order and the queue is
        // cleared, so a second call does not send them again.
        SamsungAnalyticsUtil.setReportDiagnosticInfo(reportDiagnosticInfo);
        SamsungAnalyticsUtil.sendPage("553");
        SamsungAnalyticsUtil.sendEvent("5310", "553", reportDiagnosticInfo ? "1" : "0");
        sendDelayedSamsungAnalyticsEvent();
        clearDelayedSamsungAnalyticsEventQueue();

        // disable default animation
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    private static void sendDelayedSamsungAnalyticsEvent() {
        // Runs the queued events in the order they were added without removing them, which is why
        // the caller clears the queue afterwards.
        for(Runnable runnable : sDelayedSamsungAnalyticsEventQueue) {
            runnable.run();
        }
    }

    private static void clearDelayedSamsungAnalyticsEventQueue() {
        sDelayedSamsungAnalyticsEventQueue.clear();
    }
}
