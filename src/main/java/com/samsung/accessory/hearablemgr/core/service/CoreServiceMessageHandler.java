/*
 * Reacts to incoming earbud messages for CoreService and copies device settings outward.
 * handleServiceMessage acts on two message ids and ignores all others. An ambient-sound flag is
 * stored in deviceState and preferences and then broadcast. A battery cycle report may post a
 * notification, rate-limited by a stored post time, when PopcornUtil.isKorea2 accepts the country
 * code. The static reportDeviceState copies deviceState fields into status entries keyed by number
 * strings and into saved preferences.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.popcornmgr.R;

import app.fota.message.MessagePacket;
import app.fota.message.MsgBatteryCycle;
import app.fota.message.MsgSingleFlagStatus;
import common.CommonUtil;
import deviceinfo.DeviceState;
import feature.PopcornUtil;

public final class CoreServiceMessageHandler {

    public final CoreService service;

    public CoreServiceMessageHandler(CoreService service) {
        this.service = service;
    }

    /**
     * Each case casts the packet to the subclass its id implies without checking, so the packet
     * must already be parsed as that type.
     */
    public final void handleServiceMessage(MessagePacket msgMessage, DeviceState deviceState) {
        switch (msgMessage.id) {
            case -127:
                e_2.r("Popcorn_CoreServiceModel", "MsgID.AMBIENT_MODE_UPDATED");
                // The value goes to deviceState first, then preferences, then the broadcast, so
                // both stores hold the new value before anything is announced.
                boolean flag = ((MsgSingleFlagStatus) msgMessage).flag;
                deviceState.ambientState = flag;
                e_2.D0("preference_ambient_sound.ambient_state", flag);
                PopcornUtil.sendSignedBroadcast(this.service.context,
                        new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED"));
                return;
            case -50:
                e_2.r("Popcorn_CoreServiceModel", "MsgID.MSG_ID_SOC_BATTERY_CYCLE");
                // Cycle values are divided by 10000 in whole numbers before being compared with
                // 150: a bud reporting 1,500,000 gives 150 and qualifies, while 1,499,999 gives
                // 149 and does not. Either bud alone is enough. If any condition fails, the case
                // ends with nothing done.
                MsgBatteryCycle msgBatteryCycle = (MsgBatteryCycle)msgMessage;
                // The notification is posted at most once every 7 days (604800000 ms).
                if (PopcornUtil.isKorea2(PopcornUtil.getCountryIsoCode()) &&
                        (msgBatteryCycle.batteryCycleL / 10000L >= 150L || msgBatteryCycle.batteryCycleR / 10000L >= 150L) &&
                        System.currentTimeMillis() - e_2.Z("preference_battery_performance_notification_post_time") >= 604800000L) {
                    Context context = Application.instance;
                    Log.d("Popcorn_BatteryPerformanceUtil", "makeNewNotification");
                    // Only NullPointerException is caught. It is logged and the post time is left
                    // unchanged, so the next battery cycle message tries again.
                    try {
                        if (context == null) {
                            Log.i("Popcorn_BatteryPerformanceUtil", "makeNotification - context is null");
                        } else {
                            StatusBarNotification[] activeNotifications = (e_2.c = (NotificationManager) context.getSystemService("notification"))
                                    .getActiveNotifications();
                            // A notification with id 101 that is still showing is cancelled first,
                            // so only the new one remains.
                            if (activeNotifications != null) {
                                for (StatusBarNotification activeNotification : activeNotifications) {
                                    if (activeNotification.getId() == 101) {
                                        Log.i("Popcorn_BatteryPerformanceUtil",
                                                "remove notification if previously occurred notification still exists");
                                        e_2.c.cancel(activeNotification.getTag(), 101);
                                    }
                                }
                            }
                            c0.o_2 builder = new c0.o_2(context, "050_battery_perfomance_notification");
                            Notification notification = builder.t;
                            // The PendingIntent starts HomeActivity with the battery performance
                            // extra set to true.
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.putExtra("HomeActivity.extra.BATTERY_PERFORMANCE", true);
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 33554432);
                            notification.icon = R.drawable.indicator_icon_buds;
                            builder.f(BitmapFactory.decodeResource(Application.instance.getResources(), R.mipmap.ic_gw_launcher));
                            Object ignored = c0.e_2.a;
                            builder.q = d0.c_2.a(context, R.color.color_primary);
                            notification.when = System.currentTimeMillis();
                            builder.k = true;
                            builder.e = c0.o_2.c(context.getString(R.string.header_battery_performance));
                            builder.d(context.getString(R.string.body_battery_performance));
                            builder.e(16, true);
                            builder.g = pendingIntent;
                            e_2.c.notify(101, builder.a());
                            // Stored only after the notify call; this starts the next 7-day wait.
                            e_2.F0("preference_battery_performance_notification_post_time",
                                    System.currentTimeMillis());
                        }
                    } catch (NullPointerException e) {
                        Log.d("Popcorn_BatteryPerformanceUtil", e.toString());
                    }
                    return;
                }
        }
    }

    /**
     * Each boolean is written as "1" or "0", and touchpad options and equalizer type go through
     * CommonUtil codes. Key 2346 alone uses setStatusInt2, with the value first. The same fields
     * are then saved as preferences.
     */
    public static void reportDeviceState(DeviceState deviceState) {
        CommonUtil.setStatusString2("2319", deviceState.status2319 ? "1" : "0");
        CommonUtil.setStatusString2("2320", CommonUtil.getTouchpadOptionCode(deviceState.touchpadOptionLeft));
        CommonUtil.setStatusString2("2321", CommonUtil.getTouchpadOptionCode(deviceState.touchpadOptionRight));
        CommonUtil.setStatusString2("2325", deviceState.ambientState ? "1" : "0");
        CommonUtil.setStatusString2("2326", String.valueOf(deviceState.ambientVolumeLevel));
        CommonUtil.setStatusString2("2339", deviceState.status2339 ? "1" : "0");
        CommonUtil.setStatusString2("2329", CommonUtil.getCodeLetterF(deviceState.equalizerType));
        CommonUtil.setStatusInt2(deviceState.status2346 ? 1 : 0, "2346");
        CommonUtil.setStatusString2("2349", deviceState.status2349 ? "1" : "0");
        CommonUtil.setStatusString2("2351", deviceState.ambientVolumeExtraHighEnable ? "1" : "0");
        e_2.E0("preference_equalizer.equalizer_type", deviceState.equalizerType);
        e_2.E0("preference_touchpad.touchpad_option_left", deviceState.touchpadOptionLeft);
        e_2.E0("preference_touchpad.touchpad_option_right", deviceState.touchpadOptionRight);
        e_2.E0("preference_ambient_sound.ambient_volume_level", deviceState.ambientVolumeLevel);
        e_2.D0("preference_ambient_sound.ambient_state", deviceState.ambientState);
        e_2.D0("preference_ambient_sound.ambient_volume_extra_high_enable", deviceState.ambientVolumeExtraHighEnable);
    }
}
