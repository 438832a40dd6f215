/*
 * Runs the terms step of setup. A factory-made impl supplies the body layout and content, and a
 * Continue tap starts a chain of checks tracked in mContinueState. nextToOnClickButtonAgree drives
 * that chain through runtime permissions, a companion-device association alert and notification
 * access, calling itself again after each state change. Steps that wait on the user stop in an
 * _ING state and pick up again from onResume or a dialog callback. When the chain ends, the agreed
 * privacy notice and EULA versions are saved and control passes to the impl. A RESULT_OK for
 * REQUEST_NEXT then opens HomeActivity and finishes this screen.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.util.CompanionDeviceUtil;
import com.samsung.accessory.hearablemgr.common.util.ResponseCallback;
import com.samsung.accessory.hearablemgr.common.util.SamsungKidAccountUtil;
import com.samsung.accessory.hearablemgr.common.util.SendLMSHelper;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.notification.NotificationUtil;
import com.samsung.accessory.hearablemgr.module.base.OrientationPolicyActivity;
import com.samsung.accessory.hearablemgr.module.base.PermissionCheckImpl;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.PrivacyNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.privacynotice.PrivacyNoticeDisagree;
import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.TermsAndConditionsActivityImpl;
import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.TermsAndConditionsActivityImplFactory;

import seccompat.android.util.Log;

public class TermsAndConditionsActivity extends OrientationPolicyActivity
        implements TermsAndConditionsActivityApis {

    private static final String TAG = "Popcorn_TermsAndConditionsActivity";

    /**
     * Request code checked in onActivityResult: RESULT_OK ends setup by opening HomeActivity and
     * finishing, and any other result only stops the progress spinner.
     */
    public static final int REQUEST_NEXT = 0;

    /**
     * Preference keys read and written by the static accessors at the bottom of the class.
     */
    private static final String PREFERENCE_KEY_VERSION_PN   = "terms_and_conditions.version_pn";
    private static final String PREFERENCE_KEY_VERSION_EULA = "terms_and_conditions.version_eula";
    private static final String PREFERENCE_KEY_WAS_SHOWN_AUTOMATIC_UPDATE_AGREE = "terms_and_conditions.was_shown_automatic_update_agree";

    private PermissionCheckImpl mPermissionCheckImpl;
    private TermsAndConditionsActivityImpl mActivityImpl;
    /**
     * Current notification-access dialog, or null. Its dismiss listener clears it, so
     * showAllowNotificationAccessDialog can tell whether one is still on screen.
     */
    public Dialog mDialogAllowNotificationAccess;
    private Button mButtonContinue;
    private TextView mTextCancel;
    /**
     * Spinner drawn over the Continue button while the chain runs. animateProgress stays null when
     * the image's drawable is not an AnimatedVectorDrawable, and then progressStart and
     * progressStop do nothing.
     */
    public ImageView mImageProgress;
    public AnimatedVectorDrawable animateProgress;

    /**
     * Position in the Continue chain. NONE and STATE_DONE are resting states that
     * nextToOnClickButtonAgree ignores, so onResume only moves the chain on after a tap has set
     * START.
     */
    private ContinueState mContinueState = ContinueState.NONE;

    /**
     * Set once an under-14 or kid-account verification succeeds, so later taps skip
     * Under14YearsOldProcess and go straight to the chain.
     */
    public boolean mIsDoneUnder14YearsOldProcess = false;
    /** Whether the last companion-device association the terms asked for succeeded. */
    public boolean associated;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");

        super.onCreate(savedInstanceState);

        // Permission helper used by the START and CHECK_PERMISSIONS_ING steps of the chain to
        // check and request runtime permissions.
        mPermissionCheckImpl = new PermissionCheckImpl(this);
        mPermissionCheckImpl.setAutoFinish(false);

        setContentView(R.layout.activity_terms_and_conditions);

        mTextCancel = findViewById(R.id.text_cancel);
        mButtonContinue = findViewById(R.id.button_continue);
        mImageProgress = findViewById(R.id.image_button_progress);

        // Must run after mImageProgress is looked up, because it reads that view's drawable.
        initImageProgress();

        // Shows the spinner and makes the button unclickable before the chain starts, so a second
        // tap cannot start it again while checks are pending.
        mButtonContinue.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    progressStart();
                    onClickButtonContinuePre();
                }
        });

        // The factory picks the impl that supplies the body layout, the UI update and the final
        // continue action. It receives this activity both as a context and as the
        // TermsAndConditionsActivityApis it calls back.
        mActivityImpl = TermsAndConditionsActivityImplFactory.create(this, this);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_linear);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The impl's layout is inflated without a parent and appended to layout_linear, so its
        // views are in place before mActivityImpl.onCreate runs.
        View childLayout = inflater.inflate(mActivityImpl.getLayoutResourceId(), null);
        linearLayout.addView(childLayout);

        mActivityImpl.onCreate(savedInstanceState);
    }

    /**
     * Restarts the drawable each time it ends, so the one-shot vector animation loops until
     * progressStop calls stop().
     */
    Animatable2.AnimationCallback animationCallback = new Animatable2.AnimationCallback() {
        @Override
        public void onAnimationEnd(Drawable drawable) {
            super.onAnimationEnd(drawable);
            ((AnimatedVectorDrawable)drawable).start();
        }
    };

    public void initImageProgress() {
        final Drawable aniDrawable = mImageProgress.getDrawable();
        if (aniDrawable instanceof AnimatedVectorDrawable) {
            animateProgress = (AnimatedVectorDrawable) aniDrawable;
            animateProgress.registerAnimationCallback(animationCallback);
        }
    }

    /**
     * Hides the label by making its colour transparent rather than clearing the text, while the
     * spinner shows over the button.
     */
    private void progressStart() {
        if (animateProgress != null) {
            animateProgress.start();
            mImageProgress.setVisibility(View.VISIBLE);
            mButtonContinue.setTextColor(Color.TRANSPARENT);
            mButtonContinue.setClickable(false);
        }
    }

    /**
     * Undoes progressStart. It is reached from setContinueState(NONE), from a failed verification
     * result and from a non-OK REQUEST_NEXT result.
     */
    private void progressStop() {
        if (animateProgress != null) {
            animateProgress.stop();
            mImageProgress.setVisibility(View.GONE);
            mButtonContinue.setTextColor(Application.getContext().getColor(R.color.color_white));
            mButtonContinue.setClickable(true);
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume()");

        super.onResume();

        // Resuming also moves the chain on. After the permission dialog, the notification settings
        // screen or a verification activity returns, the START or _ING state left behind is
        // checked again here.
        updateUI();

        nextToOnClickButtonAgree();
    }

    private void updateUI() {
        Log.d(TAG, "updateUI()");

        mActivityImpl.updateUI();
    }

    public void onClickPrivacyPolicy() {
        Log.d(TAG, "onClickPrivacyPolicy()");

        startActivity(new Intent(this, NoticePrivacyPolicyActivity.class));
    }

    public void onClickEULA() {
        Log.d(TAG, "onClickEULA()");

        startActivity(new Intent(this, NoticeEULAActivity.class));
    }

    public void onClickPermissions() {
        Log.d(TAG, "onClickPermissions()");

        startActivity(new Intent(this, PermissionsActivity.class));
    }

    public void onClickReportDiagnosticInfo() {
        Log.d(TAG, "onClickReportDiagnosticInfo()");

        startActivity(new Intent(this, NoticeDiagnosticInfoActivity.class));
    }

    public void onClickAUFGalaxyBudsInfor() {
        Log.d(TAG, "onClickAUFGalaxyBudsInfor()");

        // The message joins three strings: the first is formatted with 15, a space follows it, and
        // a newline comes before the third.
        StringBuilder sbAfterFreeReplacement = new StringBuilder()
                .append(getString(R.string.automatic_updates_description1, 15)).append(" ")
                .append(getString(R.string.automatic_updates_description2)).append("\n")
                .append(getString(R.string.automatic_updates_description3));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.updates_automatic_title));
        builder.setMessage(sbAfterFreeReplacement);

        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.cancel();
        });

        builder.show();
    }

    public void onClickAUFGalaxyWearableInfor() {
        Log.d(TAG, "onClickAUFGalaxyWearableInfor()");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.updates_automatic_title));
        builder.setMessage(getString(R.string.updates_automatic_keep_the_app_on_your_phone_up_to_date));

        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.cancel();
        });

        builder.show();
    }

    @Override
    public Button getContinueButton() {
        return mButtonContinue;
    }

    @Override
    public TextView getCancelButton() {
        return mTextCancel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult() : requestCode=" + requestCode + ", resultCode=" + resultCode);

        // The chain has finished and the next screen reported success, so RESULT_OK is passed up,
        // home is opened and this screen closes.
        if (requestCode == REQUEST_NEXT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            startHomeActivity();
            finish();
        } else if (requestCode == AdultVerifyWebViewActivity.REQUEST_CODE) {
            Log.i(TAG, "REQUEST_CODE : Adult verify : " + resultCode);
            if (resultCode == RESULT_OK) {
                mIsDoneUnder14YearsOldProcess = true;
                // Passes false because onActivityResult runs before onResume. The chain is only
                // armed here, and the onResume that follows advances it once.
                onClickButtonContinueStart(false);
            } else {
                Under14YearsOldProcess.showAuthenticationFailedDialog(this);
                progressStop();
            }
        } else if (requestCode == SamsungKidAccountUtil.REQUEST_CODE) {
            Log.i(TAG, "REQUEST_CODE : Samsung Account Kids : " + resultCode);
            if(resultCode == RESULT_OK){
                mIsDoneUnder14YearsOldProcess = true;
                onClickButtonContinueStart(false);
                SendLMSHelper.getInstance(Application.getContext()).sendMessageToParentForChildConsentAgreement();
            } else {
                // A failed or cancelled kid-account result shows the failure dialog and frees the
                // button. mIsDoneUnder14YearsOldProcess stays false, so the next tap verifies
                // again.
                Under14YearsOldProcess.showAuthenticationFailedDialog(this);
                progressStop();
            }

        } else if (requestCode == REQUEST_NEXT) {
            // Any other REQUEST_NEXT result only stops the spinner. mContinueState stays
            // STATE_DONE until the next tap sets START.
            progressStop();
        }
    }

    private void startHomeActivity() {
        Log.d(TAG, "startHomeActivity()");

        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("HomeActivity.extra.AUTO_CONNECT", true);
        intent.putExtra("HomeActivity.extra.FROM_SETUPWIZARD", true);
        startActivity(intent);
    }

    /**
     * Last step of the chain: records the current privacy notice and EULA versions as agreed, then
     * hands off to the impl's continue action.
     */
    private void onClickButtonContinue() {
        Log.d(TAG, "onClickButtonContinue()");

        setPrivacyNoticeVersion(PrivacyNotice.create().getVersion());

        setEulaVersion(new EulaNotice().getVersion());

        mActivityImpl.onClickContinue();
    }

    private boolean isAllPermissionsAllowed() {
        boolean result = mPermissionCheckImpl.isAllPermissionGranted();
        Log.d(TAG, "isAllPermissionsAllowed() : " + result);
        return result;
    }

    private void checkRuntimePermissions() {
        Log.d(TAG, "checkRuntimePermissions()");

        mPermissionCheckImpl.checkPermission();
    }

    private boolean hasNotificationAccessPermission() {
        boolean result = NotificationUtil.isNotificationAccessOn();
        Log.d(TAG, "hasNotificationAccessPermission() : " + result);
        return result;
    }

    private void startNotificationListenerSettings() {
        Log.d(TAG, "startNotificationListenerSettings()");
        try {
            // The start is wrapped in a try and any exception is only logged. In that case the
            // chain stays in CHECK_NOTIFICATION_ACCESS_ING until the next resume checks access
            // again.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "startNotificationListenerSettings() : Exception : " + e);
        }
    }

    private void requestNotificationAccess() {
        Log.d(TAG, "requestNotificationAccess()");

        // Used instead of the settings dialog when the last launched device is a companion device
        // on API 33 or later. It asks CompanionDeviceUtil for access for this app's listener
        // component.
        ComponentName componentName = new ComponentName(this, NotificationUtil.getNotificationListenerClassName());
        CompanionDeviceUtil.requestNotificationAccess(componentName);
    }

    private void showAllowNotificationAccessDialog() {
        Log.d(TAG, "showAllowNotificationAccessDialog()");
        if (mDialogAllowNotificationAccess != null && mDialogAllowNotificationAccess.isShowing()) {
            mDialogAllowNotificationAccess.cancel();
            mDialogAllowNotificationAccess = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.turn_on_notifications_dialog_title, getString(R.string.app_name)));
        builder.setMessage(getString(R.string.turn_on_notifications_dialog_content, getString(R.string.app_name)));

        // OK only dismisses, so the cancel listener does not run. The state stays
        // CHECK_NOTIFICATION_ACCESS_ING, and onResume checks access again after the user returns
        // from settings.
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "showAllowNotificationAccessDialog() : OK");
                dialog.dismiss();
                startNotificationListenerSettings();
            }
        });

        // Cancel goes through cancel(), which fires the cancel listener below. With access still
        // off, the chain then drops to NONE and the spinner stops.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "showAllowNotificationAccessDialog() : cancel");
                dialog.cancel();
            }
        });

        // Runs after either button, clearing the field so a dialog that has already closed is not
        // cancelled later.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.d(TAG, "showAllowNotificationAccessDialog() : onDismiss()");
                mDialogAllowNotificationAccess = null;
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d(TAG, "showAllowNotificationAccessDialog() : onCancel()");
                nextToOnClickButtonAgree();
            }
        });

        // Back presses and outside touches cannot close the dialog, so only its two buttons end
        // it.
        builder.setCancelable(false);

        mDialogAllowNotificationAccess = builder.create();
        mDialogAllowNotificationAccess.show();
    }

    private void onClickButtonContinuePre(){
        Log.d(TAG, "onClickButtonContinuePre()");

        // Only when Util.isKorea accepts the country ISO from Util.getCountryIso does the under-14
        // verification run before the chain.
        if (Util.isKorea(Util.getCountryIso())) {
            onClickButtonContinueUnder14YearsOld();
        } else {
            onClickButtonContinueStart();
        }
    }

    private void onClickButtonContinueUnder14YearsOld(){
        Log.d(TAG, "onClickButtonContinueUnder14YearsOld()");

        if (mIsDoneUnder14YearsOldProcess) {
            onClickButtonContinueStart();
        } else {
            // On success the process calls the no-argument onClickButtonContinueStart, which arms
            // and advances the chain at once. On failure it only stops the spinner.
            new Under14YearsOldProcess(this, this::onClickButtonContinueStart, this::progressStop).execute();
        }
    }

    private void onClickButtonContinueStart() {
        onClickButtonContinueStart(true);
    }

    /**
     * Arms the chain by setting START. With next false, the caller relies on a later
     * nextToOnClickButtonAgree call, such as the one in onResume, to run it.
     */
    public void onClickButtonContinueStart(boolean next) {
        Log.d(TAG, "onClickButtonContinueStart() : " + next);

        mContinueState = ContinueState.START;

        if (next) {
            nextToOnClickButtonAgree();
        }
    }

    /**
     * Every drop to NONE stops the spinner and makes Continue clickable again, so every failure
     * path leaves the button usable.
     */
    private void setContinueState(ContinueState state) {
        Log.d(TAG, "setContinueState() : " + state);

        if (state == ContinueState.NONE) progressStop();

        mContinueState = state;
    }

    /**
     * Each case sets the next state before doing its work, then calls itself to go on. A step that
     * waits on the user returns without chaining. Example with permissions granted, no association
     * alert and notification access on: START, CHECK_PERMISSIONS_DONE, CHECK_CDM_DONE,
     * CHECK_NOTIFICATION_ACCESS_DONE and STATE_DONE all run inside one call, ending in
     * onClickButtonContinue.
     */
    public void nextToOnClickButtonAgree() {
        Log.d(TAG, "nextToOnClickButtonAgree() : " + mContinueState);

        switch (mContinueState) {
            case START:
                if (isAllPermissionsAllowed()) {
                    setContinueState(ContinueState.CHECK_PERMISSIONS_DONE);
                } else {
                    setContinueState(ContinueState.CHECK_PERMISSIONS);
                }
                // chain
                nextToOnClickButtonAgree();
                break;

            // Moves to _ING before requesting, so the onResume after the permission dialog checks
            // the outcome instead of requesting again.
            case CHECK_PERMISSIONS:
                setContinueState(ContinueState.CHECK_PERMISSIONS_ING);
                checkRuntimePermissions();
                break;

            case CHECK_PERMISSIONS_ING:
                if (isAllPermissionsAllowed()) {
                    setContinueState(ContinueState.CHECK_PERMISSIONS_DONE);
                } else {
                    // Any permission still denied ends the chain, and the user must tap Continue
                    // again.
                    setContinueState(ContinueState.NONE);
                }
                // chain
                nextToOnClickButtonAgree();
                break;

            case CHECK_PERMISSIONS_DONE:
                // The state advances before the alert, so the association step is not repeated. A
                // null errorMsg does not chain here; the next nextToOnClickButtonAgree call, such
                // as the one in onResume, carries on from CHECK_CDM_DONE.
                setContinueState(ContinueState.CHECK_CDM_DONE);
                if (CompanionDeviceUtil.needToAssociateAlert(UhmFwUtil.getLastLaunchDeviceId())) {
                    CompanionDeviceUtil.showAssociateAlert(
                            this, UhmFwUtil.getLastLaunchDeviceId(),
                            new ResponseCallback() {
                                @Override
                                public void onResponse(String errorMsg) {
                                    if (errorMsg != null) {
                                        Log.e(TAG, "showAssociateAlert() : Error : " + errorMsg);
                                        // chain
                                        nextToOnClickButtonAgree();
                                    }
                                }
                            }
                    );
                } else {
                    // chain
                    nextToOnClickButtonAgree();
                }
                break;

            case CHECK_CDM_DONE:
                if (hasNotificationAccessPermission()) {
                    setContinueState(ContinueState.CHECK_NOTIFICATION_ACCESS_DONE);
                } else {
                    setContinueState(ContinueState.CHECK_NOTIFICATION_ACCESS);
                }
                // chain
                nextToOnClickButtonAgree();
                break;

            case CHECK_NOTIFICATION_ACCESS:
                setContinueState(ContinueState.CHECK_NOTIFICATION_ACCESS_ING);

                // On devices accepted by Util.isSamsungDevice, the notification service is enabled
                // first and access is checked again at once, which can finish the step without any
                // dialog.
                if (Util.isSamsungDevice()) {
                    NotificationUtil.enableNotificationService(true);
                }

                if (hasNotificationAccessPermission()) {
                    setContinueState(ContinueState.CHECK_NOTIFICATION_ACCESS_DONE);
                    // chain
                    nextToOnClickButtonAgree();
                } else {
                    // The settings dialog is used when the last launched device is not a companion
                    // device or the OS is older than API 33 (TIRAMISU). Otherwise access is
                    // requested through the companion-device path.
                    if (!CompanionDeviceUtil.isCompanionDevice(UhmFwUtil.getLastLaunchDeviceId())
                            || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        showAllowNotificationAccessDialog();
                    } else {
                        requestNotificationAccess();
                    }
                }
                break;

            case CHECK_NOTIFICATION_ACCESS_ING:
                if (hasNotificationAccessPermission()) {
                    setContinueState(ContinueState.CHECK_NOTIFICATION_ACCESS_DONE);
                } else {
                    // Notification access still off after returning ends the chain and stops the
                    // spinner.
                    setContinueState(ContinueState.NONE);
                }
                // chain
                nextToOnClickButtonAgree();
                break;

            case CHECK_NOTIFICATION_ACCESS_DONE:
                // STATE_DONE is set before the impl's continue action, so a resume during or after
                // that action does nothing.
                setContinueState(ContinueState.STATE_DONE);
                onClickButtonContinue();
                break;

            // NONE and STATE_DONE land here, so a resume without a pending tap leaves the chain
            // idle.
            default:
                break;
        }
    }

    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult()");

        // Only forwards the result to the permission helper. The chain reads the outcome itself in
        // the CHECK_PERMISSIONS_ING step when nextToOnClickButtonAgree next runs.
        mPermissionCheckImpl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Saving the privacy notice version also calls PrivacyNoticeDisagree.updateSdkConfiguration
     * right after the write.
     */
    public static void setPrivacyNoticeVersion(String version) {
        Preferences.putString(PREFERENCE_KEY_VERSION_PN, version);
        PrivacyNoticeDisagree.updateSdkConfiguration();
    }

    public static String getPrivacyNoticeVersion() {
        // Returns null when no version has been stored.
        return Preferences.getString(PREFERENCE_KEY_VERSION_PN, null);
    }

    /**
     * Short names under which the setup and re-agreeing code reads the agreed versions.
     */
    public static String x() {
        return getEulaVersion();
    }

    public static String y() {
        return getPrivacyNoticeVersion();
    }

    public static void setEulaVersion(String version) {
        Preferences.putString(PREFERENCE_KEY_VERSION_EULA, version);
    }

    public static String getEulaVersion() {
        // Returns the stored EULA version after fixRegionVersionForEula, or null when none is
        // stored.
        return fixRegionVersionForEula(Preferences.getString(PREFERENCE_KEY_VERSION_EULA, null));
    }

    /**
     * Replaces the region characters (index 1 and 2) of the version with "01".
     */
    private static String fixRegionVersionForEula(String version) {
        if (version == null) {
            return null;
        }

        char[] charArray = version.toCharArray();
        // Versions of two characters or fewer come back unchanged. For example, "A7Kxyz" becomes
        // "A01xyz".
        if (charArray.length > 2) {
            charArray[1] = '0';
            charArray[2] = '1';
        }

        return new String(charArray);
    }

    public static void setWasShownAutomaticUpdateAgree(boolean agree) {
        Preferences.putBoolean(PREFERENCE_KEY_WAS_SHOWN_AUTOMATIC_UPDATE_AGREE, agree);
    }

    public static boolean getWasShownAutomaticUpdateAgree() {
        // Returns false until setWasShownAutomaticUpdateAgree stores a value.
        return Preferences.getBoolean(PREFERENCE_KEY_WAS_SHOWN_AUTOMATIC_UPDATE_AGREE, false);
    }

    /**
     * Steps of the Continue chain, in the order nextToOnClickButtonAgree visits them on the full
     * path. An _ING state means the chain is waiting on the user, and the next call checks the
     * outcome.
     */
    enum ContinueState {
        NONE,
        START,
        CHECK_PERMISSIONS,
        CHECK_PERMISSIONS_ING,
        CHECK_PERMISSIONS_DONE,
        CHECK_CDM_DONE,
        CHECK_NOTIFICATION_ACCESS,
        CHECK_NOTIFICATION_ACCESS_ING,
        CHECK_NOTIFICATION_ACCESS_DONE,
        STATE_DONE,
    }
}
