/*
 * Adapts the shared CoreService to one earbud model. On connection it sends a time update and
 * requests debug data, battery-cycle data and the serial number. It then handles two incoming SPP
 * message ids: one updates and broadcasts ambient-sound state, the other may raise a battery
 * notification. Extended status updates are copied into analytics status keys and preferences. All
 * state lives in the CoreService fields and the EarBudsInfo passed in, so this class keeps none of
 * its own.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsFotaInfo;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.service.message.Msg;
import com.samsung.accessory.hearablemgr.core.service.message.MsgAmbientModeUpdated;
import com.samsung.accessory.hearablemgr.core.service.message.MsgBatteryCycle;
import com.samsung.accessory.hearablemgr.core.service.message.MsgDebugData;
import com.samsung.accessory.popcornmgr.core.notification.BatteryPerformanceNoti;

import seccompat.android.util.Log;

class CoreServiceModel implements ICoreServiceModel {
    private static final String TAG = "Popcorn_CoreServiceModel";

    /**
     * Owning service whose messaging methods, context and retry counter are used and changed
     * directly.
     */
    private final CoreService mCoreService;

    CoreServiceModel(CoreService coreService) {
        mCoreService = coreService;
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        mCoreService.sendUpdateTimeMsg();
        mCoreService.sendSppMessage(new MsgDebugData());
        mCoreService.sendSppMessage(new MsgBatteryCycle());
        // Sets the service's retry counter to zero before the serial-number request below is sent.
        mCoreService.mTimeOutHandlerRetry = 0;
        mCoreService.sendRequestSerialNumber();
    }

    /**
     * Does nothing for this model, so the passed FOTA info is left unchanged.
     */
    @Override
    public void updateFotaSerialNumberInfo(EarBudsInfo earBudsInfo, EarBudsFotaInfo earBudsFotaInfo) {

    }

    @Override
    public void onSppMessage(Msg msg, EarBudsInfo earBudsInfo) {
        // Only the two ids below are handled; any other id falls through the switch with no
        // effect.
        switch (msg.id) {
            case -127: // ambient mode updated
                Log.d(TAG, "MsgID.AMBIENT_MODE_UPDATED");
                // The cast assumes id -127 always arrives as MsgAmbientModeUpdated; any other type
                // would throw ClassCastException.
                earBudsInfo.ambientSound = ((MsgAmbientModeUpdated) msg).ambientSound;
                // Same key that onExtendedStatusUpdatedSamsungAnalytics writes, so both paths keep
                // the stored ambient state current.
                Preferences.putBoolean("preference_ambient_sound.ambient_state", earBudsInfo.ambientSound);
                // Sent after the model and preference are updated, so receivers reading either see
                // the new value.
                Util.sendPermissionBroadcast(mCoreService.mContext, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED"));
                break;

            case -50: // battery cycle
                Log.d(TAG, "MsgID.MSG_ID_SOC_BATTERY_CYCLE");
                MsgBatteryCycle mbc = (MsgBatteryCycle) msg;
                // The notification is built only when the helper accepts the left and right cycle
                // counts together.
                if (BatteryPerformanceNoti.needToShowNotification(mbc.batteryCycleL, mbc.batteryCycleR)) {
                    BatteryPerformanceNoti.makeNewNotification(Application.getContext());
                }
                break;
        }
    }

    @Override
    public void onExtendedStatusUpdatedSamsungAnalytics(EarBudsInfo earBudsInfo) {
        // Boolean flags are sent as the strings "1" or "0"; touchpad and equalizer values go
        // through mapping helpers first.
        SamsungAnalyticsUtil.setStatusString("2319", earBudsInfo.touchpadLocked ? "1" : "0");
        SamsungAnalyticsUtil.setStatusString("2320", SamsungAnalyticsUtil.touchPadOptionToDetailLegacy(earBudsInfo.touchpadOptionLeft));
        SamsungAnalyticsUtil.setStatusString("2321", SamsungAnalyticsUtil.touchPadOptionToDetailLegacy(earBudsInfo.touchpadOptionRight));
        SamsungAnalyticsUtil.setStatusString("2325", earBudsInfo.ambientSound ? "1" : "0");
        SamsungAnalyticsUtil.setStatusString("2326", String.valueOf(earBudsInfo.ambientSoundVolume));
        SamsungAnalyticsUtil.setStatusString("2339", earBudsInfo.adjustSoundSync ? "1" : "0");
        SamsungAnalyticsUtil.setStatusString("2329", SamsungAnalyticsUtil.equalizerTypeToDetail(earBudsInfo.equalizerType));
        // Side tone is the only value sent through setStatusInt, using the on/off helper.
        SamsungAnalyticsUtil.setStatusInt("2346", SamsungAnalyticsUtil.toValueOnOff(earBudsInfo.sideToneStatus));
        SamsungAnalyticsUtil.setStatusString("2349", earBudsInfo.outsideDoubleTap ? "1" : "0");
        SamsungAnalyticsUtil.setStatusString("2351", earBudsInfo.extraHighAmbient ? "1" : "0");

        // Stores the same status locally, equalizer and touchpad as ints and ambient settings as
        // ints and booleans.
        Preferences.putInt("preference_equalizer.equalizer_type", earBudsInfo.equalizerType);
        Preferences.putInt("preference_touchpad.touchpad_option_left", earBudsInfo.touchpadOptionLeft);
        Preferences.putInt("preference_touchpad.touchpad_option_right", earBudsInfo.touchpadOptionRight);
        Preferences.putInt("preference_ambient_sound.ambient_volume_level", earBudsInfo.ambientSoundVolume);
        Preferences.putBoolean("preference_ambient_sound.ambient_state", earBudsInfo.ambientSound);
        Preferences.putBoolean("preference_ambient_sound.ambient_volume_extra_high_enable", earBudsInfo.extraHighAmbient);
    }

    /**
     * Nothing to do for this model after the response.
     */
    @Override
    public void onExtendedStatusUpdatedAfterRsp() {

    }
}
