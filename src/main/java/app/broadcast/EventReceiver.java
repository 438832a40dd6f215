/*
 * Dispatches each incoming broadcast to one of many handlers, chosen by the integer kind fixed at
 * construction. Each handler casts the stored target object to the type it expects. Most branches
 * read the intent action, then refresh an activity's views, update home-screen widgets, forward
 * the broadcast to other receivers, or change shared device and FOTA state held in static fields
 * such as Application.coreService and FotaRequestController. Kinds 16, 20 and 23 to 28 go to
 * private helper methods, and any value matching no case goes to handleNotificationEvent. Nothing
 * here checks that kind and target fit together; a mismatched pair fails with ClassCastException
 * on its first broadcast.
 */
package app.broadcast;

import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.w4_2;

import app.command.FragmentUtils;
import app.device.NotificationBuilder;
import app.device.ReceiverHub;
import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import app.fmm.config.FmmControl;
import app.notify.TtsController;
import app.popcorn.PopcornWorker;
import app.support2.AppUtils;
import app.support2.WidgetHelper;
import app.support2.WidgetUpdater;
import base.BaseActivity;
import database.DeviceTypeUtil;
import device.BondedDeviceInfo;
import drawer.DeviceNameUtils;
import feature.PopcornUtil;
import fota.FotaCompleteNotifier;
import fota.FotaNotificationManager;
import fota.FotaRequestController;
import fota.WfotaMainManager;
import game.GameUtil;
import messenger.BudsControllerMessengerManager;
import routine.RoutineQueue;
import screen.ScreenOnOffReceiver;
import settings.BtAddressUtil;
import util.BroadcastUtil;
import util.EnumUnboxing;
import widgetupdate.DelayedWidgetUpdate;

import com.bumptech.glide.e_2;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.BudsLogManager;
import com.samsung.accessory.hearablemgr.core.service.FotaTransferManager;
import com.samsung.accessory.hearablemgr.core.service.WFota2TransferManager;
import com.samsung.accessory.hearablemgr.core.service.WFotaTransferManager;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDeviceInfoActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDumpLogActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.hearablemgr.module.home.HomeDialogClickListener;
import com.samsung.accessory.hearablemgr.module.mainmenu.BixbyVoiceWakeUpActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GamingModeActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewManageNotificationActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.popcornmgr.R;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One receiver class serves many registration sites. Each instance is a pair of kind and target,
 * so the same onReceive body acts as a different receiver for each registration.
 */
public final class EventReceiver extends BroadcastReceiver {
    /**
     * Selects the branch taken in onReceive. Values 0 to 28 have their own cases and every other
     * value falls to the notification handler. The field is final, so an instance never changes
     * role after construction.
     */
    public final int kind;
    /**
     * The object the selected branch acts on. It is cast afresh on every broadcast to the type
     * that branch needs, so it must match kind or the cast throws ClassCastException.
     */
    public final Object target;

    /**
     * Mirrors log-session progress in VerificationDumpLogActivity. Each known action writes a
     * fixed status word into dumpStatusText and shows it in the layout_device_info_data text view.
     * Unmatched actions fall out of the switch with no effect.
     */
    private void handleDumpLogEvent(Intent intent) {
        // The returned string is what the switch compares. A Java switch on a String throws
        // NullPointerException when that value is null, so a null result stops the handler here.
        String action = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_VerificationDumpLogActivity");
        switch (action) {
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_CLOSE": {
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity) target;
                // Only session close restores startButton to full opacity and enables it. The
                // other events change the text alone and leave the button as the activity last set
                // it.
                activity.dumpStatusText = "close session";
                ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(activity.dumpStatusText);
                activity.startButton.setAlpha(1.0f);
                activity.startButton.setEnabled(true);
                break;
            }
            // Both disconnect variants clear the status text to an empty string instead of showing
            // a status word, so the screen shows no session state once the device is gone.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED": {
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity) target;
                activity.dumpStatusText = "";
                ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(activity.dumpStatusText);
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_DATA": {
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity) target;
                activity.dumpStatusText = "trace data";
                ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(activity.dumpStatusText);
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_COREDUMP_COMPLETE": {
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity) target;
                activity.dumpStatusText = "coredump complete";
                ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(activity.dumpStatusText);
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA_SIZE": {
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity) target;
                activity.dumpStatusText = "coredump data size";
                ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(activity.dumpStatusText);
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_OPEN": {
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity) target;
                activity.dumpStatusText = "open session";
                ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(activity.dumpStatusText);
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_TRACE_COMPLETE": {
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity) target;
                activity.dumpStatusText = "trace complete";
                ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(activity.dumpStatusText);
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA": {
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity) target;
                activity.dumpStatusText = "core dump data";
                ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(activity.dumpStatusText);
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_START": {
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity) target;
                activity.dumpStatusText = "trace start";
                ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(activity.dumpStatusText);
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_ROLE_SWITCH": {
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity) target;
                activity.dumpStatusText = "role switch";
                ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(activity.dumpStatusText);
                break;
            }
        }
    }

    /**
     * Routes status, connection, FOTA and update broadcasts to HomeActivity, mostly by calling
     * updateUI, updateTips or both. Several cases fall through, so one action also triggers the
     * work of the group below it.
     */
    private void handleHomeEvent(Intent intent) {
        String action = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_HomeActivity");
        switch (action) {
            // After the extended-status-ready step, which discards the isConnected result, this
            // case falls into the status group below, so updateUI runs as well.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY": {
                HomeActivity activity = (HomeActivity) target;
                activity.getClass();
                e_2.r("Popcorn_HomeActivity", "checkBackGroundFotaAgreeDialog()");
                Application.coreService.isConnected();
            }
            // falls through
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_VOLUME_UPDATED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DETECT_CONVERSATIONS_UPDATED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED": {
                HomeActivity activity = (HomeActivity) target;
                activity.updateUI();
                break;
            }
            // Connect and disconnect refresh the tips and then fall through into the next group,
            // which also calls updateUI. The connecting, disconnecting, spatial-audio and
            // debug-data actions only refresh the UI.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED": {
                HomeActivity activity = (HomeActivity) target;
                activity.updateTips();
            }
            // falls through
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTING":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTING":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA": {
                HomeActivity activity = (HomeActivity) target;
                activity.updateUI();
                break;
            }
            // Tips-only refresh for the explicit tips request and for Bluetooth operation-mode
            // changes; the rest of the UI is left as it is.
            case "HomeActivity.ACTION_UPDATE_UI_TIPS":
            case "com.samsung.accessory.popcornmgr.ACTION_BT_OPERATION_MODE_CHANGED": {
                HomeActivity activity = (HomeActivity) target;
                activity.updateTips();
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED": {
                HomeActivity activity = (HomeActivity) target;
                activity.extendedStatus = activity.extendedStatus;
                activity.updateUI();
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FOTA_EMERGENCY": {
                e_2.r("Popcorn_HomeActivity", "ACTION_MSG_ID_FOTA_EMERGENCY");
                HomeActivity activity = (HomeActivity) target;
                activity.onFotaEmergency();
                break;
            }
            // Scans the package list carried in updateAvailableForApps. Each entry equal to this
            // app's package, compared ignoring case, stores a flag keyed by the last Bluetooth
            // address and notifies the activity. A duplicate entry repeats both steps, and a
            // missing or null array does nothing.
            case "com.samsung.uhm.action.UPDATE_AVAILABLE": {
                if (intent.hasExtra("updateAvailableForApps")) {
                    String[] applicationList = intent.getStringArrayExtra("updateAvailableForApps");
                    if (applicationList != null) {
                        for (String packageName : applicationList) {
                            if (PopcornUtil.equalsIgnoreCaseSafe(packageName, "com.samsung.accessory.popcornmgr")) {
                                e_2.G0("preference_about_galaxy_wearable.existed_new_version_plugin", Boolean.TRUE, BtAddressUtil.getLastBtAddress(), false);
                                HomeActivity activity = (HomeActivity) target;
                                activity.onNewVersionAvailable();
                            }
                        }
                    }
                }
                break;
            }
            case "HomeActivity.ACTION_UPDATE_UI": {
                HomeActivity activity = (HomeActivity) target;
                activity.updateTips();
                activity.updateUI();
                break;
            }
            // A SET result falls through to the GET handling only when the response extra is 0. A
            // missing extra defaults to 1 and counts as non-zero, so the FMM config is not
            // refreshed; for example, response 2 stops here.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                if (intent.getIntExtra("response", 1) != 0) {
                    break;
                }
                // falls through
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP": {
                HomeActivity activity = (HomeActivity) target;
                activity.updateFmmConfig();
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_RESET": {
                // Closes the whole task stack only when PopcornUtil.isOneUiSupported is true and
                // the core service's device state records a successful reset. Otherwise the reset
                // broadcast has no effect on this screen.
                if (PopcornUtil.isOneUiSupported() && Application.coreService.deviceState.resetSucceeded) {
                    ((HomeActivity) target).finishAffinity();
                }
                break;
            }
            // A disconnect caused by background FOTA refreshes both UI and tips, in that order.
            // This is the reverse of the HomeActivity.ACTION_UPDATE_UI case.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA": {
                HomeActivity activity = (HomeActivity) target;
                activity.updateUI();
                activity.updateTips();
                break;
            }
            // An alias change and a database update both affect only the displayed name, so only
            // updateDeviceName runs.
            case BluetoothDevice.ACTION_ALIAS_CHANGED:
            case "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED": {
                HomeActivity activity = (HomeActivity) target;
                activity.updateDeviceName();
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE": {
                HomeActivity activity = (HomeActivity) target;
                activity.updateTips();
                break;
            }
            // Only a fota_result of exactly 1 continues past the log line. A missing extra
            // defaults to 0 and, like any other value, ends the case.
            case "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT": {
                int fotaResult = intent.getIntExtra("fota_result", 0);
                FragmentUtils.logInt("ACTION_FOTA_PROGRESS_COPY_RESULT : ", fotaResult, "Popcorn_HomeActivity");
                if (fotaResult != 1) {
                    break;
                }
                e_2.r("Popcorn_HomeActivity", "ACTION_FOTA_UPDATE_DONE");
                com.bumptech.glide.d_2.e0(Calendar.getInstance().getTimeInMillis());
                e_2.G0("preference_tipcards.auto_update_fota_card_show_again", Boolean.TRUE, BtAddressUtil.getLastBtAddress(), false);
                // When background auto FOTA is supported and the finished update ran in the
                // background, the flag is cleared under FotaRequestController.LOCK. The break
                // inside that synchronized block leaves the switch, so no dialog is shown. A
                // foreground update, or one with the feature unsupported, reaches the dialog
                // below.
                if (FeatureManager.isSupported(Feature.BACKGROUND_AUTO_FOTA)) {
                    e_2.r("Popcorn_HomeActivity", "FotaRequestController.isBackground : " + FotaRequestController.isBackground);
                    if (FotaRequestController.isBackground) {
                        synchronized (FotaRequestController.LOCK) {
                            FotaRequestController.isBackground = false;
                            break;
                        }
                    }
                }
                HomeActivity activity = (HomeActivity) target;
                activity.getClass();
                // Shows the keep-the-case-open dialog with the install notice. Its OK button is
                // handled by a HomeDialogClickListener built with the activity and the argument 0.
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(R.string.keep_the_case_open);
                builder.setMessage(R.string.install_now_notice_content);
                builder.setPositiveButton(android.R.string.ok, new HomeDialogClickListener(activity, 0));
                builder.show();
                break;
            }
        }
    }

    /**
     * Reacts only to the equalizer-type update. It selects the option matching the equalizer type
     * currently held in the core service's device state, not any value carried in the intent.
     */
    private void handleEqualizerEvent(Intent intent) {
        e_2.r("Popcorn_EqualizerActivity", "onReceive() : " + intent.getAction());
        String action = intent.getAction();
        // Calling getClass on the action throws NullPointerException when the intent has no
        // action, so a null action stops here rather than at equals.
        action.getClass();
        if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED")) {
            EqualizerActivity activity = (EqualizerActivity) target;
            int[] i = EqualizerActivity.presetNameResIds;
            activity.getClass();
            activity.selectOption(Application.coreService.deviceState.equalizerType);
        }
    }

    /**
     * Keeps FindMyEarbudsActivity in step with mute, device and find status, and closes the screen
     * when the earbuds disconnect.
     */
    private void handleFindMyEarbudsEvent(Intent intent) {
        String action2;
        action2 = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_FindMyEarbudsActivity");
        switch (action2) {
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED": {
                FindMyEarbudsActivity activity = (FindMyEarbudsActivity) target;
                activity.updateMuteStatus();
                break;
            }
            // A general status update refreshes device status and then mute status. The mute-only
            // action refreshes mute status alone.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED": {
                FindMyEarbudsActivity activity = (FindMyEarbudsActivity) target;
                activity.updateDeviceStatus();
                activity.updateMuteStatus();
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED": {
                FindMyEarbudsActivity activity = (FindMyEarbudsActivity) target;
                activity.updateFindStatus();
                break;
            }
            // This empty block has no break, so a background-FOTA disconnect falls through and is
            // handled exactly like a plain disconnect.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA": {
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED": {
                // The snackbar appears only while FmmControl.isFindRunning is set, using the
                // tablet wording when PopcornUtil.isTablet is true. The activity is finished on
                // every disconnect, whether or not a find was running.
                if (FmmControl.isFindRunning) {
                    FindMyEarbudsActivity activity = (FindMyEarbudsActivity) target;
                    AppUtils.showSnackbar(activity, activity.getString((PopcornUtil.isTablet())
                            ? R.string.settings_find_my_gear_disconnected_toast_tablet : R.string.settings_find_my_gear_disconnected_toast), -1);
                }
                Log.w("Popcorn_FindMyEarbudsActivity", "CoreService.ACTION_DEVICE_DISCONNECTED -> finish()");
                ((FindMyEarbudsActivity) target).finish();
                break;
            }
        }
    }

    /**
     * Drives FitTestActivity's integer state from status, fit-result, call and disconnect
     * broadcasts, using setFitTestState for every transition. State 3 is the one the log message
     * treats as checking.
     */
    private void handleFitTestEvent(Intent intent) {
        String action = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_FitTestActivity");
        switch (action) {
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED": {
                FitTestActivity activity = (FitTestActivity) target;
                // The state is reduced to an ordinal through EnumUnboxing. Ordinal 1 refreshes the
                // ear status. Ordinal 2 calls setFitTestState(2) unless both leftConnected and
                // rightConnected equal 1; for example, left 1 and right 0 triggers the call. Any
                // other ordinal does nothing.
                int ordinal = EnumUnboxing.ordinal(activity.state);
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        activity.getClass();
                        if (!(Application.coreService.deviceState.leftConnected == 1
                                && Application.coreService.deviceState.rightConnected == 1)) {
                            activity.setFitTestState(2);
                        }
                    }
                } else {
                    activity.updateEarStatus();
                }
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT": {
                FitTestActivity activity = (FitTestActivity) target;
                int state = activity.state;
                // A fit result that arrives while the state is not 3 is logged with its state name
                // and discarded, so late or stray results never change the screen.
                if (state != 3) {
                    e_2.r("Popcorn_FitTestActivity", "is not checking.. state : ".concat(BroadcastUtil.stateToString(state)));
                    break;
                }
                // While the progress animation is still running, the result is not applied now.
                // pendingCheck records that a result arrived and nothing else changes, so the
                // state stays 3.
                ValueAnimator animator = activity.progressAnimator;
                if (animator != null && animator.isRunning()) {
                    activity.pendingCheck = true;
                    break;
                }
                // Removes every pending callback and message on timeOutHandler before moving to
                // state 4, so a timeout posted earlier cannot run after the result has been
                // applied.
                activity.timeOutHandler.removeCallbacksAndMessages(null);
                activity.pendingCheck = false;
                activity.setFitTestState(4);
                FitTestActivity.sendFitTestMessage(false);
                break;
            }
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                // A call or SCO connection during a check (state 3) aborts it with a snackbar. The
                // state returns to 1 when showTutorial is set and to 2 otherwise. In any other
                // state, or with no call, the event is ignored.
                if (PopcornUtil.isInCallOrScoConnected()) {
                    FitTestActivity activity = (FitTestActivity) target;
                    if (activity.state == 3) {
                        AppUtils.showSnackbar(activity, activity.getString(R.string.cant_check_fit_during_call), -1);
                        if (activity.showTutorial) {
                            activity.setFitTestState(1);
                            break;
                        } else {
                            activity.setFitTestState(2);
                            break;
                        }
                    }
                }
                break;
            // Either kind of disconnect closes the fit test screen straight away, whatever state
            // the test is in.
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
            case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED": {
                FitTestActivity activity = (FitTestActivity) target;
                activity.finish();
                break;
            }
        }
    }

    /**
     * Syncs the switch bar with the gamingMode value already stored in earbudStatus. The intent
     * supplies only the trigger, not the value.
     */
    private void handleGamingModeEvent(Intent intent) {
        e_2.r("Popcorn_GamingModeActivity", "onReceive() : " + intent.getAction());
        String action = intent.getAction();
        action.getClass();
        if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED")) {
            GamingModeActivity activity = (GamingModeActivity) target;
            activity.switchBar.setChecked(activity.earbudStatus.gamingMode);
        }
    }

    /**
     * Refreshes the spatial audio switch from activity.settings on every matching broadcast.
     * headTrackingSwitch may be null, and then only the main switch changes.
     */
    private void handleSpatialAudioEvent(Intent intent) {
        e_2.r("Popcorn_SpatialAudioActivity", "onReceive() : " + intent.getAction());
        String action = intent.getAction();
        action.getClass();
        if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE")) {
            SpatialAudioActivity activity = (SpatialAudioActivity) target;
            activity.switchBar.setChecked(activity.settings.spatialAudio);
            SwitchCompat headTrackingSwitch = activity.headTrackingSwitch;
            if (headTrackingSwitch != null) {
                headTrackingSwitch.setChecked(activity.settings.headTracking);
            }
        }
    }

    /**
     * A list update calls a(2) on notificationHandler when one exists. A settings update closes
     * the activity when e_2.B returns false for the notification-enable key, with true passed as
     * its second argument.
     */
    private void handleManageNotificationEvent(Intent intent) {
        String action = intent.getAction();
        // A null action is skipped here by an explicit check, unlike the equalizer and gaming
        // handlers, where it throws.
        if (action != null) {
            if (action.equals("android.intent.action.NOTIFICATION_LIST_UPDATE")) {
                e_2.r("Popcorn_ManageNotificationsActivity", "ACTION_NOTIFICATION_LIST_UPDATE");
                androidx.picker.widget.e_2 handler = ((NewManageNotificationActivity) target).notificationHandler;
                if (handler != null) {
                    handler.a(2);
                }
            } else if (action.equals("android.intent.action.NOTIFICATION_SETTTING_UPDATE")) {
                e_2.r("Popcorn_ManageNotificationsActivity", "ACTION_NOTIFICATION_SETTING_UPDATE");
                if (!e_2.B("preference_notification.enable", true)) {
                    ((NewManageNotificationActivity) target).finish();
                }
            }
        }
    }

    /**
     * Handles the list update the same way as the manage screen. A settings update is only logged,
     * so this activity stays open when notifications are turned off.
     */
    private void handleNotificationEvent(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals("android.intent.action.NOTIFICATION_LIST_UPDATE")) {
                Log.i("Popcorn_NotificationActivity", "ACTION_NOTIFICATION_LIST_UPDATE");
                NewNotificationActivity act = (NewNotificationActivity) target;
                if (act.notificationHandler != null) {
                    androidx.picker.widget.e_2 handler = act.notificationHandler;
                    handler.a(2);
                }
            } else if (action.equals("android.intent.action.NOTIFICATION_SETTTING_UPDATE")) {
                Log.i("Popcorn_NotificationActivity", "ACTION_NOTIFICATION_SETTING_UPDATE");
            }
        }
    }

    /**
     * Android calls this on the main thread unless a Handler was given at registration, so the two
     * Thread.sleep(50) calls in kind 7 block that thread for 50 ms each time progress reaches 100.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            // Forwards to BroadcastCallback.onBroadcast and ignores the intent entirely, so the
            // registration's filter alone decides when the callback fires.
            case 0:
                ((BroadcastCallback) target).onBroadcast();
                break;
            case 1:
                FragmentUtils.requireNullObject(target);
                throw null;
            // Maps the action to an update type, then the type to a widget action. The type starts
            // at 4, so the extended-status action, which assigns no type, lands in the
            // full-refresh group with 9, 10 and 11. Unlisted actions get -1 and do nothing.
            case 2: {
                int updateType = 4;
                // Broadcasts tagged as sent from the widget itself are logged and otherwise
                // ignored, so a widget's own broadcast does not cause another refresh here.
                if ("com.samsung.accessory.appwidget.WIDGET_INTENT_SENDER_ID_FROM_WIDGET"
                        .equals(intent.getStringExtra("com.samsung.accessory.appwidget.WIDGET_INTENT_SENDER"))) {
                    e_2.r("Popcorn_WidgetManager", "onReceive not work, from widget : " + intent.getAction());
                } else {
                    String action = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive : "), "Popcorn_WidgetManager");
                    switch (action) {
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                            updateType = 0;
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                            updateType = 1;
                            break;
                        case "android.intent.action.WALLPAPER_CHANGED":
                            updateType = 2;
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE":
                            updateType = 3;
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE":
                            updateType = 5;
                            break;
                        case "android.intent.action.CONFIGURATION_CHANGED":
                            updateType = 6;
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE":
                            updateType = 7;
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED":
                            updateType = 8;
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                            updateType = 9;
                            break;
                        case BluetoothDevice.ACTION_ALIAS_CHANGED:
                            updateType = 10;
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                            updateType = 11;
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                            updateType = 12;
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED":
                            updateType = 13;
                            break;
                        case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED":
                            updateType = 14;
                            break;
                        case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                            updateType = 15;
                            break;
                        default:
                            updateType = -1;
                            break;
                    }
                    // Most types dispatch one targeted widget action and return at once. Only
                    // types 4, 9, 10, 11 and 12 break out of the switch to the full
                    // updateAllWidgets call that follows it.
                    switch (updateType) {
                        case 0:
                            WidgetUpdater.dispatchWidgetAction(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BATTERY");
                            return;
                        case 1:
                            WidgetUpdater.dispatchWidgetAction(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES");
                            return;
                        // Wallpaper changes wait 3000 ms on the current looper before
                        // DelayedWidgetUpdate runs with variant 0. Bond-state changes (type 15)
                        // use the same delay with variant 1.
                        case 2: {
                            ((ReceiverHub) target).getClass();
                            new Handler(Looper.myLooper()).postDelayed(new DelayedWidgetUpdate(context, 0), 3000L);
                            return;
                        }
                        case 3:
                        case 8:
                        case 13:
                            WidgetUpdater.dispatchWidgetAction(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL");
                            return;
                        case 4:
                        case 9:
                        case 10:
                        case 11:
                            break;
                        // Call and SCO changes log both checks, then refresh the noise-control
                        // widget, the same action used for noise controls, noise reduction and
                        // ambient sound.
                        case 5:
                        case 14:
                            e_2.r("Popcorn_WidgetManager",
                                    "isCPCall() : " + PopcornUtil.isInCall() + ", isScoConnected() : " + PopcornUtil.isScoConnected2());
                            WidgetUpdater.dispatchWidgetAction(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_NOISE_CONTROL");
                            return;
                        // Redraws all widgets only when the dark-mode check differs from the
                        // cached darkMode. For example, with the cache false and the system now
                        // dark, the check gives true, the cache becomes true and every widget is
                        // redrawn; a second identical configuration change then does nothing.
                        case 6: {
                            ReceiverHub widgetManager = (ReceiverHub) target;
                            Application application = Application.instance;
                            widgetManager.getClass();
                            boolean darkMode = PopcornUtil.isDarkMode(application);
                            if (widgetManager.darkMode != darkMode) {
                                FragmentUtils.logBoolean("updateDarkMode : ", darkMode, "Popcorn_WidgetManager");
                                widgetManager.darkMode = darkMode;
                                WidgetUpdater.updateAllWidgets(application);
                            }
                            return;
                        }
                        case 7:
                            WidgetUpdater.dispatchWidgetAction(context, "com.samsung.accessory.appwidget.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO");
                            return;
                        // On device connect, WidgetHelper.onDeviceConnected runs only when
                        // PopcornUtil's device-vendor check is false and the SDK level is below
                        // 27. The break then leads to the full widget refresh in every case.
                        case 12: {
                            ((ReceiverHub) target).getClass();
                            if (!PopcornUtil.isSamsungDevice() && Build.VERSION.SDK_INT < 27) {
                                WidgetHelper.onDeviceConnected(context);
                            }
                            break;
                        }
                        case 15: {
                            ((ReceiverHub) target).getClass();
                            new Handler(Looper.myLooper()).postDelayed(new DelayedWidgetUpdate(context, 1), 3000L);
                            return;
                        }
                        default:
                            return;
                    }
                    WidgetUpdater.updateAllWidgets(context);
                }
                break;
            }
            // Starts the routine queue on the first extended-status-ready broadcast. The started
            // flag makes later broadcasts of the same action skip processQueue, so the queue is
            // processed once per RoutineQueue instance.
            case 3: {
                e_2.r("Popcorn_RoutineQueue", "onReceive : " + intent.getAction());
                String action = intent.getAction();
                action.getClass();
                if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY")) {
                    RoutineQueue queue = (RoutineQueue) target;
                    queue.getClass();
                    e_2.r("Popcorn_RoutineQueue", "startQueueAction()");
                    if (!queue.started) {
                        queue.started = true;
                        queue.processQueue();
                    }
                }
                break;
            }
            case 4: {
                ((PopcornWorker) target).getClass();
                // Continues only on API 29 or later or when getGosVersionCode is at least
                // 253600000, with the core service connected and the game resume/pause action. For
                // example, API 28 with 253599999 is rejected, while API 28 with 253600000 passes
                // the version test.
                long gosVersion = GameUtil.getGosVersionCode();
                if (!(Build.VERSION.SDK_INT < 29 && gosVersion < 253600000L) && Application.coreService.isConnected()
                        && "com.samsung.android.game.gos.ACTION_GAME_RESUME_PAUSE".equals(intent.getAction())) {
                    String type = intent.getStringExtra("type");
                    e_2.r("Popcorn_RoutineReceiverManager",
                            "onReceive() : type=" + type + ", pkgName=" + intent.getStringExtra("pkgName"));
                    // Only a GAME_PAUSED type with e_2.A returning false for the recommend key
                    // leads to the broadcast. Before sending, e_2.G0 is called with the same key,
                    // Boolean.TRUE and the manager scope.
                    if (type != null && "GAME_PAUSED".equals(type)
                            && !e_2.A("preference_routine.routine_recommend_broadcast_recommend_gaming_with_buds", "manager", false)) {
                        e_2.r("Popcorn_RoutineUtils", "sendRecommendBroadcast() : recommend_gaming_with_buds");
                        e_2.G0("preference_routine.routine_recommend_broadcast_recommend_gaming_with_buds",
                                Boolean.TRUE, "manager", false);
                        Bundle bundle = new Bundle();
                        bundle.putString("recommend_tag", "recommend_gaming_with_buds");
                        // The recommendation intent is limited by setPackage to the routines app
                        // package and carries the recommend_tag value in its extras bundle.
                        Intent recommendIntent = new Intent();
                        recommendIntent.setPackage("com.samsung.android.app.routines");
                        recommendIntent.setAction("com.samsung.android.app.routines.intent.ACTION_REQUEST_RECOMMEND_FORCED_REGISTRATION");
                        recommendIntent.putExtras(bundle);
                        Application.instance.sendBroadcast(recommendIntent);
                    }
                }
                break;
            }
            // Both actions call f on the w4_2 target: null for the ready action and the string
            // cancelled for the scan-cancel action. Other actions fall out with no call.
            case 5: {
                String action = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_BluetoothManagerEnabler");
                switch (action) {
                    case "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY": {
                        w4_2 enabler = (w4_2) target;
                        enabler.f(null);
                        break;
                    }
                    case "com.samsung.settings.CHINA_NAL_SECURITY_SCAN_CANCEL": {
                        w4_2 enabler = (w4_2) target;
                        enabler.f("cancelled");
                        break;
                    }
                }
                break;
            }
            // Pushes device state to messenger clients on status-type broadcasts. A
            // device-connected broadcast instead sends the connection state with a null argument.
            case 6: {
                BudsControllerMessengerManager manager = (BudsControllerMessengerManager) target;
                e_2.r("Popcorn_BudsControllerMessengerManager", "onReceive : " + intent.getAction());
                switch (intent.getAction()) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED": {
                        manager.sendConnectionState(null);
                        break;
                    }
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED": {
                        JSONObject msg = new JSONObject();
                        JSONObject extra = BudsControllerMessengerManager.buildDeviceState();
                        // States are compared by their JSON text, so a rebuilt state with
                        // identical text is dropped. lastDeviceState changes only after a send, so
                        // while it is null the first update always goes out.
                        if (manager.lastDeviceState != null && extra.toString().equals(manager.lastDeviceState.toString())) {
                            e_2.r("Popcorn_BudsControllerMessengerManager", "Alreay send same value");
                            break;
                        } else {
                            // A JSONException on put is printed, and the message is still built
                            // and sent with whatever fields were added before the failure.
                            try {
                                msg.put("msg_id", "changed_device");
                                msg.put("extra", extra);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The message uses what value 2000 and carries the JSON text in a
                            // Bundle under the key string, set as obj, before broadcast hands it
                            // to the manager's clients.
                            Message message = Message.obtain(null, 2000);
                            Bundle bundlemsg = new Bundle();
                            bundlemsg.putString("string", msg.toString());
                            message.obj = bundlemsg;
                            e_2.r("Popcorn_BudsControllerMessengerManager", bundlemsg.toString());
                            manager.broadcast(message);
                            manager.lastDeviceState = extra;
                            break;
                        }
                    }
                }
                break;
            }
            // Updates the FOTA progress notification from download and copy broadcasts. It ends
            // each phase at 100, and the download phase also at -1, by unregistering
            // progressReceiver.
            case 7: {
                String action = intent.getAction();
                if (action == null) {
                    e_2.r("Popcorn_WFOTANotificationManager", "mFOTANotificationEvent - action is null");
                } else {
                    e_2.r("Popcorn_WFOTANotificationManager", "mFOTANotificationEvent - action:".concat(action));
                    // Both progress actions read fota_progress through getExtras. An intent with
                    // no extras makes that call throw NullPointerException, which the generic
                    // catch below prints and logs.
                    try {
                        if (action.equals("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING")) {
                            // The value drives notification id 0. For example, 42 shows 42%
                            // against a maximum of 100, while 100 marks the download done and -1
                            // marks it failed; other values only update the bar.
                            int progress = intent.getExtras().getInt("fota_progress");
                            String percent = progress + "%";
                            NotificationBuilder builder = ((FotaNotificationManager) target).progressBuilder;
                            builder.progressMax = 100;
                            builder.progress = progress;
                            builder.progressIndeterminate = false;
                            builder.contentText = NotificationBuilder.limitCharSequenceLength(percent);
                            e_2.r("Popcorn_WFOTANotificationManager", "download progress: " + percent);
                            FotaNotificationManager.notificationManager.notify(0, ((FotaNotificationManager) target).progressBuilder.build());
                            // At 100 the bar is cleared by setting max and progress to 0 and the
                            // notification is reposted. After a 50 ms pause the downloaded event
                            // is sent and notification 5 is shown.
                            if (progress == 100) {
                                Log.i("Popcorn_WFOTANotificationManager", "MSG_SOFTWARE_DOWNLOAD_DONE");
                                NotificationBuilder doneBuilder = ((FotaNotificationManager) target).progressBuilder;
                                doneBuilder.progressMax = 0;
                                doneBuilder.progress = 0;
                                doneBuilder.progressIndeterminate = false;
                                FotaNotificationManager.notificationManager.notify(0, ((FotaNotificationManager) target).progressBuilder.build());
                                try {
                                    Thread.sleep(50L);
                                    ((FotaNotificationManager) target).getClass();
                                    FotaNotificationManager.sendFotaEvent("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADED");
                                    e_2.P0(5);
                                    ((FotaNotificationManager) target).showSelectedNotification(5);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The receiver is unregistered through the context of this call.
                                // unregisterReceiver throws IllegalArgumentException for a
                                // receiver not registered there, and the generic catch turns that
                                // into a log line.
                                if (((FotaNotificationManager) target).progressReceiver != null) {
                                    context.unregisterReceiver(((FotaNotificationManager) target).progressReceiver);
                                    e_2.r("Popcorn_WFOTANotificationManager", "unregisterReceiver - ACTION_FOTA_PROGRESS_DOWNLOADING");
                                }
                            } else if (progress == -1) {
                                e_2.r("Popcorn_WFOTANotificationManager", "ACTION_FOTA_PROGRESS_DOWNLOADING - failed!!");
                                ((FotaNotificationManager) target).showSelectedNotification(10);
                                if (((FotaNotificationManager) target).progressReceiver != null) {
                                    context.unregisterReceiver(((FotaNotificationManager) target).progressReceiver);
                                    Log.e("Popcorn_WFOTANotificationManager", "unregisterReceiver - ACTION_FOTA_PROGRESS_DOWNLOADING");
                                }
                            }
                        } else if (action.equals("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING")) {
                            int progress = intent.getExtras().getInt("fota_progress");
                            String percent = progress + "%";
                            Intent copyingIntent = new Intent();
                            copyingIntent.setPackage(Application.instance.getPackageName());
                            copyingIntent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPYING");
                            NotificationBuilder builder = ((FotaNotificationManager) target).progressBuilder;
                            builder.progressMax = 100;
                            builder.progress = progress;
                            builder.progressIndeterminate = false;
                            builder.contentText = NotificationBuilder.limitCharSequenceLength(percent);
                            // The copy notification opens a broadcast of FOTA_UPDATE_COPYING to
                            // this package. 33554432 is PendingIntent.FLAG_IMMUTABLE, which
                            // Android requires for PendingIntents created on API 31 and later.
                            builder.contentIntent = PendingIntent.getBroadcast(context, 0, copyingIntent, 33554432);
                            e_2.r("Popcorn_WFOTANotificationManager", "copy progress: " + percent);
                            FotaNotificationManager.notificationManager.notify(0, ((FotaNotificationManager) target).progressBuilder.build());
                            // At 100 the copy phase clears the bar and sends the copied event, but
                            // unlike the download phase it shows no follow-up notification and has
                            // no -1 branch.
                            if (progress == 100) {
                                Log.i("Popcorn_WFOTANotificationManager", "MSG_SOFTWARE_COPY_DONE");
                                NotificationBuilder doneBuilder = ((FotaNotificationManager) target).progressBuilder;
                                doneBuilder.progressMax = 0;
                                doneBuilder.progress = 0;
                                doneBuilder.progressIndeterminate = false;
                                FotaNotificationManager.notificationManager.notify(0, ((FotaNotificationManager) target).progressBuilder.build());
                                try {
                                    Thread.sleep(50L);
                                    ((FotaNotificationManager) target).getClass();
                                    FotaNotificationManager.sendFotaEvent("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPIED");
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (((FotaNotificationManager) target).progressReceiver != null) {
                                    context.unregisterReceiver(((FotaNotificationManager) target).progressReceiver);
                                    e_2.r("Popcorn_WFOTANotificationManager", "unregisterReceiver - ACTION_FOTA_PROGRESS_COPYING");
                                }
                            }
                        }
                    } catch (SecurityException e) {
                        // SecurityException is caught ahead of the generic handler and only
                        // logged, without a stack trace. Any other exception is printed and
                        // logged.
                        e_2.r("Popcorn_WFOTANotificationManager", "Permission is not granted");
                    } catch (Exception e) {
                        e.printStackTrace();
                        e_2.r("Popcorn_WFOTANotificationManager", "fota notification exception");
                    }
                }
                break;
            }
            // Fans the broadcast out to each receiver in the target's source set, in that set's
            // iteration order. The cast is unchecked, so an element that is not a
            // BroadcastReceiver throws ClassCastException during the loop.
            case 8:
                e_2.r("Popcorn_ScreenOnOffReceiver", "mDynamicReceiver.onReceive() : " + intent.getAction());
                e_2.r("Popcorn_ScreenOnOffReceiver", "isInUserUse() : " + PopcornUtil.isScreenOnAndUnlocked());
                for (BroadcastReceiver receiver : (Set<BroadcastReceiver>) ((ScreenOnOffReceiver) target).source) {
                    receiver.onReceive(context, intent);
                }
                break;
            // With no tts instance the broadcast is ignored. A TTS change restarts the engine only
            // when stop returns -1. A theme apply always releases and re-creates it with the
            // stored ttsEngine.
            case 9: {
                String action2 = intent.getAction();
                FragmentUtils.logStringPair("action:", action2, "Popcorn_NotificationTTSCore");
                TtsController tts = (TtsController) target;
                if (tts.tts != null) {
                    if (action2.equals("com.samsung.accessory.popcornmgr.ACTION_CHANGE_TTS")) {
                        if (tts.tts.stop() == -1) {
                            e_2.r("Popcorn_NotificationTTSCore", "mTTS.stop = -1");
                            tts.releaseTts();
                            tts.initTts(tts.ttsEngine);
                            break;
                        }
                    } else if (action2.equals("com.samsung.android.theme.themecenter.THEME_APPLY")) {
                        e_2.r("Popcorn_NotificationTTSCore", "change theme");
                        tts.releaseTts();
                        tts.initTts(tts.ttsEngine);
                    }
                }
                break;
            }
            // Logs A2DP, headset and bond transitions for the device in EXTRA_DEVICE, after
            // storing its address in deviceAddress. A missing device is only logged, and the
            // stored address keeps its earlier value.
            case 10: {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    BudsLogManager manager = (BudsLogManager) target;
                    manager.deviceAddress = device.getAddress();
                    // Connection-state extras default to 0 for the new state and -1 for the
                    // previous one, while the bond extras use Integer.MIN_VALUE when absent. The
                    // first sendLog2 argument is 4 for A2DP, 3 for headset and 5 for bond changes.
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                    int prevState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, -1);
                    String action3 = intent.getAction();
                    action3.getClass();
                    switch (action3) {
                        case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED: {
                            BudsLogManager.sendLog2(4, BudsLogManager.buildLogPrefix(manager, prevState, state));
                            break;
                        }
                        case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED: {
                            BudsLogManager.sendLog2(3, BudsLogManager.buildLogPrefix(manager, prevState, state));
                            break;
                        }
                        case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                            BudsLogManager.sendLog2(5, BudsLogManager.buildLogPrefix(manager,
                                    intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Integer.MIN_VALUE),
                                    intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE)));
                            break;
                        }
                    }
                } else {
                    Log.e("Popcorn_BudsLogManager", "device is null!!");
                }
                break;
            }
            // Reports connection changes to FotaProviderEventHandler: true on the debug
            // get-all-data action and false on disconnect. Other actions are logged and ignored.
            case 11: {
                String action4 = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_FotaTransferManager");
                switch (action4) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA": {
                        e_2.r("Popcorn_FotaUtil", "sendFotaBroadcast : true");
                        FotaProviderEventHandler.deviceConnectionChanged(Application.instance, true);
                        break;
                    }
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED": {
                        e_2.r("Popcorn_FotaTransferManager", "FotaRequestController.isInProgress : " + FotaRequestController.isInProgress);
                        // A disconnect during an update reports completion with code 3 and resets
                        // the transfer manager. It then clears isInProgress and isBackground in
                        // two separate sections locked on FotaRequestController.LOCK. The false
                        // connection report is sent whether or not an update was running.
                        if (FotaRequestController.isInProgress) {
                            FotaCompleteNotifier.getInstance().getClass();
                            FotaCompleteNotifier.notifyComplete(3);
                            ((FotaTransferManager) target).resetFotaStatus();
                            synchronized (FotaRequestController.LOCK) {
                                FotaRequestController.isInProgress = false;
                            }
                            synchronized (FotaRequestController.LOCK) {
                                FotaRequestController.isBackground = false;
                            }
                            com.bumptech.glide.d_2.d0(Boolean.FALSE);
                        }
                        FragmentUtils.logBoolean("sendFotaBroadcast : ", false, "Popcorn_FotaUtil");
                        FotaProviderEventHandler.deviceConnectionChanged(Application.instance, false);
                        break;
                    }
                }
                break;
            }
            case 12: {
                WFota2TransferManager manager = (WFota2TransferManager) target;
                e_2.r("Popcorn_WFota2TransferManager", "onReceive() : " + intent.getAction());
                // Only a disconnect is handled. When e_2.L returns 3 or 6 and e_2.K returns true,
                // a copy result of 3 is broadcast and the transfer status reset; any other value
                // leaves the state alone.
                if (intent.getAction() != null && intent.getAction().equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                    e_2.r("Popcorn_WFota2TransferManager", "checkFota status");
                    int fotaStatus = e_2.L();
                    if (fotaStatus == 3 || fotaStatus == 6) {
                        e_2.r("Popcorn_WFota2TransferManager", "fotaStatus : " + fotaStatus);
                        e_2.r("Popcorn_WFota2TransferManager", "FotaUtil.getFOTAProcessIsRunning() : " + e_2.K());
                        if (e_2.K()) {
                            WfotaMainManager.getInstance().getClass();
                            WfotaMainManager.sendProgressBroadcast(3, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                            manager.resetFotaStatus();
                        }
                    }
                }
                break;
            }
            case 13: {
                WFotaTransferManager manager = (WFotaTransferManager) target;
                e_2.r("Popcorn_WFotaTransferManager", "onReceive() : " + intent.getAction());
                // Same disconnect handling as kind 12, without the status log lines, applied to
                // the WFotaTransferManager target.
                if (intent.getAction() != null && intent.getAction().equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")) {
                    int fotaStatus2 = e_2.L();
                    if (fotaStatus2 == 3 || fotaStatus2 == 6) {
                        if (e_2.K()) {
                            WfotaMainManager.getInstance().getClass();
                            WfotaMainManager.sendProgressBroadcast(3, "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT");
                            manager.resetFotaStatus();
                        }
                    }
                }
                break;
            }
            // Keeps the device database in step with Bluetooth events. Connection and adapter
            // changes rebuild the list, while alias changes refresh only the device types.
            case 14: {
                String action5 = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_UhmDatabase");
                switch (action5) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                    case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    case "com.samsung.accessory.popcornmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED":
                    case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED: {
                        DeviceTypeUtil.updateDeviceList();
                        break;
                    }
                    case BluetoothDevice.ACTION_ALIAS_CHANGED: {
                        DeviceTypeUtil.updateDeviceTypes();
                        break;
                    }
                    // The ready action runs all three steps: it syncs bonded devices first, then
                    // updates types, then rebuilds the list.
                    case "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY": {
                        DeviceTypeUtil.syncBondedDevices();
                        DeviceTypeUtil.updateDeviceTypes();
                        DeviceTypeUtil.updateDeviceList();
                        break;
                    }
                    // BOND_NONE removes the first bonded entry in sppManager whose address
                    // matches, ignoring case; that break leaves only the loop. It then falls to
                    // syncBondedDevices. BOND_BONDED syncs directly, and any other state, such as
                    // BOND_BONDING, does nothing.
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
                        if (bondState == BluetoothDevice.BOND_NONE) {
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            ((DeviceTypeUtil) target).getClass();
                            if (device != null) {
                                String macAddress = device.getAddress();
                                Iterator iterator = Application.sppManager.getDevices().iterator();
                                while (iterator.hasNext()) {
                                    BondedDeviceInfo bondedDevice = (BondedDeviceInfo) iterator.next();
                                    if (PopcornUtil.equalsIgnoreCaseSafe(bondedDevice.address, macAddress)) {
                                        Application.sppManager.removeDevice(bondedDevice.address);
                                        e_2.n(macAddress);
                                        break;
                                    }
                                }
                            }
                        } else if (bondState != BluetoothDevice.BOND_BONDED) {
                            break;
                        }
                        DeviceTypeUtil.syncBondedDevices();
                        break;
                    }
                }
                break;
            }
            // Shows both serial numbers and the full debug dump taken from the device state, then
            // re-enables requestButton. Other actions are ignored, and a null action throws at the
            // switch.
            case 15: {
                VerificationDeviceInfoActivity activity = (VerificationDeviceInfoActivity) target;
                e_2.r("Popcorn_VerificationDeviceInfoActivity", "onReceive() : " + intent.getAction());
                switch (intent.getAction()) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA": {
                        String serialNumber = "[Left Serial Number] :" + Application.coreService.deviceState.leftSerialNumber
                                + "\n[Right Serial Number] :" + Application.coreService.deviceState.rightSerialNumber;
                        ((TextView) activity.findViewById(R.id.layout_device_serial_number)).setText(serialNumber);
                        ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(Application.coreService.deviceState.debugAllData);
                        activity.requestButton.setAlpha(1.0f);
                        activity.requestButton.setEnabled(true);
                    }
                }
                break;
            }
            case 16:
                handleDumpLogEvent(intent);
                break;
            // Seven actions refresh the about screen. A config result with response 0 (a missing
            // extra defaults to 1) closes the screen only when the service is connected and d_2.M
            // returns true.
            case 17: {
                AboutEarbudsActivity activity = (AboutEarbudsActivity) target;
                String action6 = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_AboutEarbudsActivity");
                switch (action6) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    case BluetoothDevice.ACTION_ALIAS_CHANGED:
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CRADLE_SERIAL_NUMBER":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER": {
                        activity.updateUI();
                        break;
                    }
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT": {
                        if (intent.getIntExtra("response", 1) != 0) {
                            break;
                        }
                        if (Application.coreService.isConnected() && com.bumptech.glide.d_2.M()) {
                            activity.finish();
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            // Re-reads the gaming mode setup only on the gaming-mode update. A null action throws
            // NullPointerException at getClass.
            case 18: {
                LabsActivity activity = (LabsActivity) target;
                e_2.r("Popcorn_LabsActivity", "onReceive() : " + intent.getAction());
                String s = intent.getAction();
                s.getClass();
                if (s.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED")) {
                    activity.setupGamingMode();
                }
                break;
            }
            // Finishes the activity on every broadcast it receives, whatever the action, so the
            // filter it was registered with alone decides which broadcasts close it.
            case 19:
                Log.w("Popcorn_ConnectionActivity", "CoreService.ACTION_DEVICE_DISCONNECTED -> finish()");
                ((BaseActivity) target).finish();
                break;
            case 20:
                handleHomeEvent(intent);
                break;
            // All ten listed connection, status, database, mode and alias actions trigger the same
            // drawer refresh. Other actions are ignored after the log line.
            case 21: {
                e_2.r("Popcorn_Drawer", "onReceive()");
                String action8 = intent.getAction();
                action8.getClass();
                switch (action8) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTING":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTING":
                    case "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED":
                    case "com.samsung.accessory.popcornmgr.ACTION_BT_OPERATION_MODE_CHANGED":
                    case BluetoothDevice.ACTION_ALIAS_CHANGED: {
                        DeviceNameUtils drawer = (DeviceNameUtils) target;
                        drawer.refresh();
                        break;
                    }
                }
                break;
            }
            // Updates the switch only on the AOM update action. Both return statements end
            // onReceive directly instead of breaking out of the switch.
            case 22: {
                e_2.r("Popcorn_BixbyVoiceWakeUpActivity", "onReceive() : " + intent.getAction());
                String action7 = intent.getAction();
                action7.getClass();
                if (!action7.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED")) {
                    return;
                }
                BixbyVoiceWakeUpActivity activity = (BixbyVoiceWakeUpActivity) target;
                activity.getClass();
                boolean isDebuggable = Application.isDebuggable;
                activity.updateSwitch();
                return;
            }
            case 23:
                handleEqualizerEvent(intent);
                break;
            case 24:
                handleFindMyEarbudsEvent(intent);
                break;
            case 25:
                handleFitTestEvent(intent);
                break;
            case 26:
                handleGamingModeEvent(intent);
                break;
            case 27:
                handleSpatialAudioEvent(intent);
                break;
            case 28:
                handleManageNotificationEvent(intent);
                break;
            // Every kind outside 0 to 28, including negative values, is handled as the
            // notification screen.
            default:
                handleNotificationEvent(context, intent);
                break;
        }
    }

    /**
     * Stores kind and target as given, without validation. A mismatch between them shows up only
     * as a ClassCastException when a broadcast arrives.
     */
    public EventReceiver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
