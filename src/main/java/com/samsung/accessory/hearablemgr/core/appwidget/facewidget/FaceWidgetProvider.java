/*
 * Feeds the system UI a lock-screen panel of three quick toggles (ambient sound, touch blocking,
 * spatial audio) by broadcasting RemoteViews rather than acting as an app widget provider.
 * buildWidgetData gathers the current state into FaceWidgetViews, and sendRemoteViews broadcasts
 * two view trees built from it: a default one and an AOD one with its own style and click action.
 * onReceive answers refresh and request actions by resending the views. Toggle actions change the
 * device state through CoreService when connected, log an event, and resend. The open actions
 * register a broadcast back to this class to run after keyguard unlock.
 */
package com.samsung.accessory.hearablemgr.core.appwidget.facewidget;

import popcorn.PopcornUtil;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.e_2;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.appwidget.util.WidgetConstants;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.popcornmgr.R;

import face.FaceWidgetViews;

import app.feature.service.Feature;
import app.feature.service.FeatureManager;

import app.command.FragmentUtils;

import app.fota.message.ModeToggleMessage;

import app.support2.WidgetUpdater;

import text.BroadcastUtil;

import app.popcorn.live.Callback;

import common.CommonUtil;

public class FaceWidgetProvider extends BroadcastReceiver {
    private static final String ACTION_RESPONSE_REMOTEVIEWS = "com.samsung.android.intent.action.RESPONSE_SERVICEBOX_REMOTEVIEWS";
    private static final String ACTION_START_LAUNCH_ACTIVITY = "com.samsung.accessory.appwidget.WIDGET_ACTION_START_LAUNCH_ACTIVITY";
    private static final String TAG = "Popcorn_FaceWidgetProvider";

    /**
     * Returns a new object on each call. The icons and enabled flags come straight from the stored
     * state, while the descriptions also require a connection.
     */
    public final FaceWidgetViews buildWidgetData(Context context) {
        FaceWidgetViews widgetViews = new FaceWidgetViews(getClass());
        widgetViews.option1Icon = R.drawable.widget_ic_noise_control;
        widgetViews.option2Icon = R.drawable.widget_ic_block_touch;
        widgetViews.option3Icon = PopcornUtil.getSpatialIconRes();
        widgetViews.option1Enabled = WidgetUpdater.isPrimaryFlagSet();
        widgetViews.option2Enabled = WidgetUpdater.isSecondaryFlagSet();
        widgetViews.option3Enabled = PopcornUtil.isSpatialAudioEnabled();
        String ambientSoundText = context.getString(R.string.settings_ambient_sound);
        String blockTouchesText = context.getString(R.string.settings_touchpad_menu1);
        String spatialAudioText = context.getString(R.string.advanced_spatial_audio);
        widgetViews.option1Text = ambientSoundText;
        widgetViews.option2Text = blockTouchesText;
        widgetViews.option3Text = spatialAudioText;
        boolean isDeviceConnected = PopcornUtil.isDeviceConnected();
        // If the device is disconnected, every description uses va_off, whatever the flags hold.
        widgetViews.option1Description = BroadcastUtil.withSeparator(ambientSoundText, ", ").append(context.getString((isDeviceConnected && WidgetUpdater.isPrimaryFlagSet()) ? R.string.va_on : R.string.va_off)).toString();
        widgetViews.option2Description = BroadcastUtil.withSeparator(blockTouchesText, ", ").append(context.getString((isDeviceConnected && WidgetUpdater.isSecondaryFlagSet()) ? R.string.va_on : R.string.va_off)).toString();
        widgetViews.option3Description = BroadcastUtil.withSeparator(spatialAudioText, ", ").append(context.getString((!isDeviceConnected || !PopcornUtil.isSpatialAudioEnabled()) ? R.string.va_off : R.string.va_on)).toString();
        return widgetViews;
    }

    /**
     * After unlock, the system sends ACTION_START_LAUNCH_ACTIVITY to this receiver class, and the
     * dismissIfInsecure extra goes with the unlock request. This method neither launches nor
     * resends itself.
     */
    public final void unlockAndLaunch(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = new Intent();
        intent.putExtra("dismissIfInsecure", true);
        Intent intent2 = new Intent(context, getClass());
        intent2.setAction(ACTION_START_LAUNCH_ACTIVITY);
        // Request code 0 with the same component and action makes repeated calls resolve to the
        // same PendingIntent.
        PopcornUtil.setPendingIntentAfterUnlock(keyguardManager, PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE), intent);
    }

    public final void sendRemoteViews(Context context) {
        Intent intent = new Intent(ACTION_RESPONSE_REMOTEVIEWS);
        // setPackage limits delivery of the broadcast to the system UI package.
        intent.setPackage("com.android.systemui");
        intent.putExtra("package", Application.instance.getPackageName());
        intent.putExtra("pageId", "budscontroller");
        intent.putExtra("show", true);
        // The default tree is created from its own buildWidgetData call before the second build,
        // so the AOD changes below cannot reach it.
        intent.putExtra("origin", buildWidgetData(context).createViews());
        FaceWidgetViews widgetViews = buildWidgetData(context);
        widgetViews.lockScreenStyle = false;
        widgetViews.backgroundColor = -15263977;
        // Taps on the AOD views send WIDGET_ACTION_OPEN_AFTER_UNLOCK_FROM_AOD, which wakes the
        // system before the unlock request.
        widgetViews.clickAction = WidgetConstants.WIDGET_ACTION_OPEN_AFTER_UNLOCK_FROM_AOD;
        intent.putExtra("aod", widgetViews.createViews());
        context.sendBroadcast(intent);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive : "), TAG);
        char state = 0;
        String eventDetail = "null";
        switch (action) {
            case WidgetConstants.WIDGET_ACTION_UPDATE_NOISE_CONTROL:
            case WidgetConstants.WIDGET_ACTION_UPDATE_BATTERY:
            case WidgetConstants.WIDGET_ACTION_UPDATE_BLOCK_TOUCHES:
            case WidgetConstants.WIDGET_ACTION_UPDATE_SPATIAL_AUDIO:
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
            // An explicit request from the system side is answered the same way as a refresh.
            case WidgetConstants.ACTION_REQUEST_SERVICEBOX_REMOTEVIEWS:
                sendRemoteViews(context);
                return;
            case WidgetConstants.WIDGET_ACTION_OPEN_AFTER_UNLOCK:
                unlockAndLaunch(context);
                return;
            case WidgetConstants.WIDGET_ACTION_OPEN_AFTER_UNLOCK_FROM_AOD:
                // The system is woken first, then the unlock request is registered.
                PopcornUtil.wakeUpSystem2(context);
                unlockAndLaunch(context);
                return;
            case WidgetConstants.WIDGET_ACTION_START_LAUNCH_ACTIVITY:
                // If the companion package is missing, only a toast is shown and the views are not
                // resent.
                if (!PopcornUtil.isPackageInstalled(CommonUtil.getUhmPackageName2())) {
                    e_2.r(TAG, "it's not installed galaxy wearable");
                    Callback.showToast(context, Application.instance.getString(R.string.cant_open_galaxy_wearable));
                    return;
                }
                PopcornUtil.launchMainActivity(context);
                sendRemoteViews(context);
                return;
            case WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_1:
                if (PopcornUtil.isDeviceConnected()) {
                    boolean ambientSoundOn = !WidgetUpdater.isPrimaryFlagSet();
                    CoreService coreService = Application.coreService;
                    coreService.deviceState.ambientSound = ambientSoundOn;
                    coreService.sendMessage(new ModeToggleMessage(1, ambientSoundOn));
                    // The event detail is read from the primary flag after the toggle: "a" if it
                    // reads set, otherwise "b". Nothing on this path sets state to 1.
                    if (WidgetUpdater.isPrimaryFlagSet()) {
                        state = 2;
                    }
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                eventDetail = "a";
                            }
                        } else {
                            eventDetail = "c";
                        }
                    } else {
                        eventDetail = "b";
                    }
                    CommonUtil.sendEvent2("LckrWidg0010", "WIDG003", null, eventDetail);
                }
                // The views are resent even when disconnected, so the panel repaints the current
                // state.
                sendRemoteViews(context);
                return;
            case WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_2:
                if (PopcornUtil.isDeviceConnected()) {
                    boolean touchpadLocked = !WidgetUpdater.isSecondaryFlagSet();
                    // The event is logged before the status change, unlike option 1. The value
                    // depends only on touchpadLocked, so "a" means touches end up off and "b"
                    // means on.
                    CommonUtil.sendEvent2("LckrWidg0011", "WIDG003", null, !touchpadLocked ? "a" : "b");
                    CoreService coreService = Application.coreService;
                    coreService.deviceState.touchpadLocked = touchpadLocked;
                    coreService.sendMessage(new ModeToggleMessage(0, touchpadLocked));
                }
                // The resend happens whether or not the toggle ran.
                sendRemoteViews(context);
                return;
            case WidgetConstants.WIDGET_ACTION_UPDATE_QUICK_CONTROL_OPTION_3:
                if (PopcornUtil.isDeviceConnected()) {
                    // Without 360-audio support, the software update handler runs and state=1
                    // skips the toggle and its event.
                    if (!FeatureManager.isSupported(Feature._360_AUDIO)) {
                        FotaProviderEventHandler.softwareUpdate(Application.instance);
                        state = 1;
                    }
                    if (state == 0) {
                        if (!PopcornUtil.isSpatialAudioEnabled()) {
                            PopcornUtil.calibrateIfNeeded();
                        }
                        PopcornUtil.toggleSpatialAudio(context);
                        boolean isSpatialAudioEnabled = PopcornUtil.isSpatialAudioEnabled();
                        Boolean isHeadTrackingEnabled = PopcornUtil.getHeadTrackingState();
                        // 0: spatial audio off, 1: on, 2: on with head tracking
                        if (isSpatialAudioEnabled) {
                            // Example: spatial audio ends enabled with head tracking true, so
                            // state is 2 and "c" is logged. If it ends disabled, state stays 0 and
                            // "a" is logged.
                            if (isHeadTrackingEnabled == null || !isHeadTrackingEnabled.booleanValue()) {
                                state = 1;
                            } else {
                                state = 2;
                            }
                        }
                        if (state != 0) {
                            if (state != 1) {
                                if (state == 2) {
                                    eventDetail = "c";
                                }
                            } else {
                                eventDetail = "b";
                            }
                        } else {
                            eventDetail = "a";
                        }
                        // The same state mapping as the cover provider, but logged under
                        // "LckrWidg0012" in group "WIDG003" instead of "WIDG0008" in "WIDG002".
                        CommonUtil.sendEvent2("LckrWidg0012", "WIDG003", null, eventDetail);
                    }
                }
                sendRemoteViews(context);
                return;
            default:
                return;
        }
    }
}
