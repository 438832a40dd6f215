/*
 * Builds and serves a cover-screen widget with three quick toggles (ambient sound, touch blocking,
 * spatial audio) plus an optional open-phone text. createRemoteViews reads the current flags from
 * WidgetUpdater and PopcornUtil each time it runs, so a redraw always shows the latest state.
 * onReceive turns broadcasts into actions: refresh actions only call updateAll, and toggle actions
 * change the device state through CoreService when connected, log an event, then refresh. The
 * dismiss action shares WidgetUpdateState (pendingUpdates keyed by provider class, pendingTask,
 * timer) with createRemoteViews. The open actions either register a launch to run after keyguard
 * unlock or open the main activity.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.coverwidget;

import popcorn.PopcornUtil;

import android.app.KeyguardManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.popcorn.settings.BaseWidgetProvider;

import com.bumptech.glide.e_2;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetConstants;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.popcornmgr.R;

import widget.CoverWidgetViews;

import app.feature.service.Feature;
import app.feature.service.FeatureManager;

import java.util.TimerTask;

import app.command.FragmentUtils;

import app.fota.message.ModeToggleMessage;

import app.support2.WidgetUpdateState;
import app.support2.WidgetUpdateTask;
import app.support2.WidgetUpdater;

import text.BroadcastUtil;

import app.popcorn.live.Callback;

import common.CommonUtil;

public class CoverWidgetMasterProvider extends BaseWidgetProvider {
    /**
     * Action given to createActionIntent in the open-after-unlock case, so the launch comes back
     * to this provider as a broadcast once the keyguard is gone.
     */
    private static final String ACTION_START_LAUNCH_ACTIVITY = "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY";
    private static final String TAG = "Popcorn_CoverWidgetMasterProvider";

    @Override // app.popcorn.settings.BaseWidgetProvider
    public RemoteViews createRemoteViews(int appWidgetId, Context context) {
        String openPhoneText;
        // The last constructor argument (0) is the only thing the B5 subclass changes when it
        // builds these views.
        CoverWidgetViews coverWidgetViews = new CoverWidgetViews(context, appWidgetId, getClass(), 0);
        coverWidgetViews.option1Icon = R.drawable.widget_ic_noise_control;
        coverWidgetViews.option2Icon = R.drawable.widget_ic_block_touch;
        coverWidgetViews.option3Icon = PopcornUtil.getSpatialIconRes();
        // The enabled flags show the raw stored state even when disconnected, while the
        // descriptions below also require a connection.
        coverWidgetViews.option1Enabled = WidgetUpdater.isPrimaryFlagSet();
        coverWidgetViews.option2Enabled = WidgetUpdater.isSecondaryFlagSet();
        coverWidgetViews.option3Enabled = PopcornUtil.isSpatialAudioEnabled();
        String ambientSoundText = context.getString(R.string.settings_ambient_sound);
        String blockTouchesText = context.getString(R.string.settings_touchpad_menu1);
        String spatialAudioText = context.getString(R.string.advanced_spatial_audio);
        coverWidgetViews.option1Text = ambientSoundText;
        coverWidgetViews.option2Text = blockTouchesText;
        coverWidgetViews.option3Text = spatialAudioText;
        boolean isDeviceConnected = PopcornUtil.isDeviceConnected();
        // Each description is the label, ", ", then the on or off string. For example, if the
        // device is disconnected and the primary flag is set, option 1 still shows as enabled but
        // its description uses va_off.
        coverWidgetViews.option1Description = BroadcastUtil.withSeparator(ambientSoundText, ", ").append(context.getString((isDeviceConnected && WidgetUpdater.isPrimaryFlagSet()) ? R.string.va_on : R.string.va_off)).toString();
        coverWidgetViews.option2Description = BroadcastUtil.withSeparator(blockTouchesText, ", ").append(context.getString((isDeviceConnected && WidgetUpdater.isSecondaryFlagSet()) ? R.string.va_on : R.string.va_off)).toString();
        // Same rule as the two lines above with the condition inverted: on only when connected and
        // spatial audio is enabled.
        coverWidgetViews.option3Description = BroadcastUtil.withSeparator(spatialAudioText, ", ").append(context.getString((!isDeviceConnected || !PopcornUtil.isSpatialAudioEnabled()) ? R.string.va_off : R.string.va_on)).toString();
        try {
            // The text is looked up by getClass(), so each subclass has its own entry. A missing
            // entry, the null stored by the dismiss action, or a NullPointerException from the
            // lookup all leave openPhoneText null.
            openPhoneText = (String) WidgetUpdateState.pendingUpdates.get(getClass());
        } catch (NullPointerException unused) {
            openPhoneText = null;
        }
        coverWidgetViews.openPhoneText = openPhoneText;
        return coverWidgetViews.createViews();
    }

    @Override // app.popcorn.settings.BaseWidgetProvider, android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // The base class sees every broadcast first; the switch below only adds this provider's
        // handling.
        super.onReceive(context, intent);
        String action = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive : "), TAG);
        // state is reused. For option 3 it first marks "unsupported" (1), then holds the state
        // code 0-2.
        char state = 0;
        String eventDetail = "null";
        switch (action) {
            case WidgetConstants.WIDGET_ACTION_UPDATE_NOISE_CONTROL:
            case WidgetConstants.WIDGET_ACTION_UPDATE_BATTERY:
            case WidgetConstants.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES:
            case WidgetConstants.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO:
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                // These actions change nothing and only redraw every instance.
                updateAll(context);
                return;
            case WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1:
                if (PopcornUtil.isDeviceConnected()) {
                    // The new value is the inverse of the current primary flag. deviceState is
                    // written locally before the message carries the same value out.
                    boolean ambientSoundOn = !WidgetUpdater.isPrimaryFlagSet();
                    CoreService coreService = Application.coreService;
                    coreService.deviceState.ambientSound = ambientSoundOn;
                    coreService.sendMessage(new ModeToggleMessage(1, ambientSoundOn));
                    CommonUtil.sendEvent2("WIDG0005", "WIDG002", null, null);
                }
                // The redraw happens even when disconnected, so a tap then just repaints the
                // current state.
                updateAll(context);
                return;
            case WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2:
                if (PopcornUtil.isDeviceConnected()) {
                    boolean touchpadLocked = !WidgetUpdater.isSecondaryFlagSet();
                    CoreService coreService = Application.coreService;
                    coreService.deviceState.touchpadLocked = touchpadLocked;
                    coreService.sendMessage(new ModeToggleMessage(0, touchpadLocked));
                    // "a" is logged when the touchpad ends up unlocked and "b" when it ends up
                    // locked.
                    CommonUtil.sendEvent2("WIDG0006", "WIDG002", null, !touchpadLocked ? "a" : "b");
                }
                updateAll(context);
                return;
            case WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3:
                if (PopcornUtil.isDeviceConnected()) {
                    // Without 360-audio support, the software update handler runs instead and
                    // state=1 skips the toggle and its event.
                    if (!FeatureManager.isSupported(Feature._360_AUDIO)) {
                        FotaProviderEventHandler.softwareUpdate(Application.instance);
                        state = 1;
                    }
                    if (state == 0) {
                        if (!PopcornUtil.isSpatialAudioEnabled()) {
                            // Calibration is only attempted when spatial audio is off, that is,
                            // when this tap turns it on.
                            PopcornUtil.calibrateIfNeeded();
                        }
                        PopcornUtil.toggleSpatialAudio(context);
                        boolean isSpatialAudioEnabled = PopcornUtil.isSpatialAudioEnabled();
                        Boolean isHeadTrackingEnabled = PopcornUtil.getHeadTrackingState();
                        // 0: spatial audio off, 1: on, 2: on with head tracking
                        if (isSpatialAudioEnabled) {
                            if (isHeadTrackingEnabled == null || !isHeadTrackingEnabled.booleanValue()) {
                                state = 1;
                            } else {
                                state = 2;
                            }
                        }
                        // Example: spatial audio ends enabled and getHeadTrackingState returns
                        // null, so state is 1 and "b" is logged. If it ends disabled, state stays
                        // 0 and "a" is logged.
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    eventDetail = "null";
                                } else {
                                    eventDetail = "c";
                                }
                            } else {
                                eventDetail = "b";
                            }
                        } else {
                            eventDetail = "a";
                        }
                        CommonUtil.sendEvent2("WIDG0008", "WIDG002", null, eventDetail);
                    }
                }
                updateAll(context);
                return;
            case WidgetConstants.WIDGET_ACTION_DISMISS_TOAST:
                Class<?> cls = getClass();
                // Clears this class's open-phone text right away, so the updateAll below draws
                // without it.
                WidgetUpdateState.pendingUpdates.put(cls, null);
                TimerTask timerTask = WidgetUpdateState.pendingTask;
                if (timerTask != null) {
                    // Cancelling the previous task keeps at most one scheduled task alive across
                    // rapid dismissals.
                    timerTask.cancel();
                }
                TimerTask newTask = WidgetUpdateState.pendingTask = new WidgetUpdateTask(cls);
                // The new task is stored in the shared field before it is scheduled, so the next
                // dismissal can cancel it. It runs 2000 ms later on the shared timer.
                WidgetUpdateState.timer.schedule(newTask, 2000L);
                updateAll(context);
                return;
            case WidgetConstants.WIDGET_ACTION_OPEN_AFTER_UNLOCK:
                e_2.r(TAG, "setUnlockToast");
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                Intent intent2 = new Intent();
                // Both extras go with the unlock request. This case does not redraw; the launch
                // runs later through the start-launch case.
                intent2.putExtra("showCoverToast", true);
                intent2.putExtra("ignoreKeyguardState", true);
                PopcornUtil.setPendingIntentAfterUnlock(keyguardManager, createActionIntent(context, ACTION_START_LAUNCH_ACTIVITY), intent2);
                return;
            case WidgetConstants.WIDGET_ACTION_START_LAUNCH_ACTIVITY:
                // If the companion package is missing, only a toast is shown: no redraw and no
                // event.
                if (!PopcornUtil.isPackageInstalled(CommonUtil.getUhmPackageName2())) {
                    e_2.r(TAG, "it's not installed galaxy wearable");
                    Callback.showToast(context, Application.instance.getString(R.string.cant_open_galaxy_wearable));
                    return;
                }
                // The activity is launched before the redraw and the event are sent.
                PopcornUtil.launchMainActivity(context);
                updateAll(context);
                CommonUtil.sendEvent2("WIDG0004", "WIDG002", null, null);
                return;
            default:
                return;
        }
    }
}
