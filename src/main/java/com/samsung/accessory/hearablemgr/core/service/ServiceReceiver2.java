/*
 * One receiver class serves four owners, chosen by kind: addFilter subscribes to that owner's
 * actions, and onReceive routes matching intents to the owner passed as target. FOTA intents are
 * posted to FotaManager's worker handler as a FotaOrConnectTask. Database updates re-check devices
 * under the BgSwitchingManager lock. Each recognised retail-demo request reads or changes settings
 * on Application.coreService and sends a reply, with the error message on failure. Spatial audio
 * intents are logged and end in a caught exception.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.util.Log;

import androidx.recyclerview.widget.s0_2;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;

import app.command.FragmentUtils;
import deviceinfo.DeviceState;
import app.fota.message.MsgSetNoiseControls;
import shopdemo.ShopDemoUtils;
import app.util.FilterableReceiver;

import java.util.ArrayList;

// kind 0: FOTA events, 1: database updates, 2: retail demo requests, otherwise spatial audio settings
public final class ServiceReceiver2 extends FilterableReceiver {
    /**
     * Chooses both the actions added in addFilter and the branch taken in onReceive, so the two
     * switches must stay in step.
     */
    public final int kind;
    /**
     * The owner each branch acts on; it is cast by kind, so a wrong pairing throws
     * ClassCastException on the first matching intent.
     */
    public final Object target;

    public ServiceReceiver2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Adds this kind's actions to the filter the caller passes in.
     */
    @Override
    public final void addFilter(IntentFilter intentFilter) {
        switch (this.kind) {
            case 0:
                intentFilter.addAction(FotaManager.getFotaCheckedDateUpdateAction());
                intentFilter.addAction(FotaManager.getUpdateInProgressAction());
                intentFilter.addAction(FotaManager.getFotaBadgeCountAction());
                intentFilter.addAction(FotaManager.getLastUpdateInfoAction());
                return;
            case 1:
                intentFilter.addAction("com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED");
                return;
            case 2:
                intentFilter.addAction("com.samsung.accessory.popcornmgr.ACTION_RETAIL_SET_PROPERTY");
                intentFilter.addAction("com.samsung.accessory.popcornmgr.ACTION_RETAIL_GET_PROPERTY");
                intentFilter.addAction("com.samsung.accessory.popcornmgr.ACTION_GET_STATUS_WEARING_AND_CONNECTION");
                return;
            default:
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.SpatialSettingBundle.ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED");
                return;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                e_2.r("Popcorn_FotaManager", "onReceive() : " + intent.getAction());
                // The work is posted to the worker handler instead of being done here. The task
                // gets this receiver as its target, which the task's intent branch never reads.
                FotaManager.getService((FotaManager) this.target).workerHandler.post(new FotaOrConnectTask(this, intent, 0));
                return;
            case 1:
                BgSwitchingManager bgSwitchingManager = (BgSwitchingManager) this.target;
                // Locking the manager keeps another update from interleaving its checks with the
                // replacement of the stored device list.
                synchronized (bgSwitchingManager) {
                    e_2.r("Popcorn_BgSwitchingManager", "onDatabaseUpdated()");
                    // Read once and used both for the checks and as the new stored list.
                    ArrayList devices = Application.sppManager.getDevices();
                    try {
                        // checkDisconnected runs only when checkConnected returns false.
                        if (!bgSwitchingManager.checkConnected(devices)) {
                            bgSwitchingManager.checkDisconnected(devices);
                        }
                    } catch (Throwable error) {
                        Log.e("Popcorn_BgSwitchingManager", "onDatabaseUpdated() : Exception : " + error);
                    } finally {
                        // Done in finally, so the stored list is replaced even when a check
                        // throws.
                        bgSwitchingManager.devices = devices;
                    }
                }
                return;
            case 2:
                // The returned string is the intent action, and the switch below matches on it.
                String logIntentAction = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_RetailExperienceAppSupport");
                int actionIndex = -1;
                Object obj = this.target;
                // hashCode picks a case and equals confirms it; a string that only shares a hash
                // keeps actionIndex at -1 and falls through to the default return.
                switch (logIntentAction.hashCode()) {
                    case 283817731:
                        if (logIntentAction.equals("com.samsung.accessory.popcornmgr.ACTION_RETAIL_GET_PROPERTY")) {
                            actionIndex = 0;
                            break;
                        }
                        break;
                    case 1036991151:
                        if (logIntentAction.equals("com.samsung.accessory.popcornmgr.ACTION_GET_STATUS_WEARING_AND_CONNECTION")) {
                            actionIndex = 1;
                            break;
                        }
                        break;
                    case 1832810359:
                        if (logIntentAction.equals("com.samsung.accessory.popcornmgr.ACTION_RETAIL_SET_PROPERTY")) {
                            actionIndex = 2;
                            break;
                        }
                        break;
                }
                switch (actionIndex) {
                    case 0:
                        RetailExperienceAppSupport retailExperienceAppSupport = (RetailExperienceAppSupport) obj;
                        retailExperienceAppSupport.getClass();
                        e_2.r("Popcorn_RetailExperienceAppSupport", "handleActionGetProperty()");
                        String stringExtra = intent.getStringExtra("package_name");
                        Integer intExtraOrNull = RetailExperienceAppSupport.getIntExtraOrNull(intent, "request_id");
                        try {
                            // Checks run in order, and each throws the message sent back: not a
                            // shop demo, then a missing package_name, then not ready when
                            // fotaWaiting is false.
                            if (ShopDemoUtils.isShopDemo(retailExperienceAppSupport.context)) {
                                if (stringExtra == null) {
                                    throw new Exception("'package_name' extra field is mandatory.");
                                }
                                CoreService coreService0 = Application.coreService;
                                DeviceState deviceState = coreService0.deviceState;
                                if (coreService0.fotaWaiting) {
                                    // A null error together with the current DeviceState is the
                                    // success reply.
                                    retailExperienceAppSupport.sendGetPropertyResponse(stringExtra, intExtraOrNull, null, deviceState);
                                    return;
                                } else {
                                    throw new Exception("Not ready");
                                }
                            }
                            throw new Exception("Not shop demo");
                        } catch (Throwable error) {
                            retailExperienceAppSupport.sendGetPropertyResponse(stringExtra, intExtraOrNull, error.getMessage(), null);
                            return;
                        }
                    case 1:
                        RetailExperienceAppSupport retailExperienceAppSupport2 = (RetailExperienceAppSupport) obj;
                        retailExperienceAppSupport2.getClass();
                        e_2.r("Popcorn_RetailExperienceAppSupport", "handleActionGetStatusDevice()");
                        String stringExtra2 = intent.getStringExtra("package_name");
                        RetailExperienceAppSupport.getIntExtraOrNull(intent, "request_id");
                        // A supplied package name replaces the stored static one; a missing one
                        // keeps the previous value.
                        if (stringExtra2 != null) {
                            RetailExperienceAppSupport.wearablePackageName = stringExtra2;
                        }
                        CoreService coreService = Application.coreService;
                        DeviceState deviceState2 = coreService.deviceState;
                        // When fotaWaiting is false, connection status -1 and a null wearing
                        // status are sent instead of live values.
                        if (!coreService.fotaWaiting) {
                            RetailExperienceAppSupport.sendDeviceConnectionStatus(retailExperienceAppSupport2.context, -1);
                            RetailExperienceAppSupport.sendWearingStatus(retailExperienceAppSupport2.context, null);
                            return;
                        } else {
                            RetailExperienceAppSupport.sendDeviceConnectionStatus(retailExperienceAppSupport2.context, coreService.getConnectionState());
                            RetailExperienceAppSupport.sendWearingStatus(retailExperienceAppSupport2.context, deviceState2);
                            return;
                        }
                    case 2:
                        RetailExperienceAppSupport retailExperienceAppSupport3 = (RetailExperienceAppSupport) obj;
                        retailExperienceAppSupport3.getClass();
                        String stringExtra3 = intent.getStringExtra("package_name");
                        Integer intExtraOrNull2 = RetailExperienceAppSupport.getIntExtraOrNull(intent, "request_id");
                        Boolean spatialAudio;
                        try {
                            // Each boolean property is null when absent, and an error while
                            // reading it also counts as absent instead of failing the request.
                            if (intent.hasExtra("360_audio")) {
                                spatialAudio = Boolean.valueOf(intent.getBooleanExtra("360_audio", false));
                            } else {
                                spatialAudio = null;
                            }
                        } catch (Throwable ignored) {
                            spatialAudio = null;
                        }
                        Boolean headTracking;
                        try {
                            if (intent.hasExtra("head_tracking")) {
                                headTracking = Boolean.valueOf(intent.getBooleanExtra("head_tracking", false));
                            } else {
                                headTracking = null;
                            }
                        } catch (Throwable ignored) {
                            headTracking = null;
                        }
                        Integer intExtraOrNull3 = RetailExperienceAppSupport.getIntExtraOrNull(intent, "equalizer");
                        Integer intExtraOrNull4 = RetailExperienceAppSupport.getIntExtraOrNull(intent, "noise_canceling");
                        e_2.r("Popcorn_RetailExperienceAppSupport",
                                "handleActionSetProperty() : packageName - " + stringExtra3 + ", requestId-"
                                + intExtraOrNull2 + ", _360_audio-" + spatialAudio + ", head_tracking-" + headTracking
                                + ", equalizer-" + intExtraOrNull3 + " , noise_canceling-" + intExtraOrNull4);
                        try {
                            // The same order of checks as the get request, with the same messages.
                            if (ShopDemoUtils.isShopDemo(retailExperienceAppSupport3.context)) {
                                if (stringExtra3 != null) {
                                    CoreService coreService2 = Application.coreService;
                                    DeviceState deviceState3 = coreService2.deviceState;
                                    if (coreService2.fotaWaiting) {
                                        // With no property given, nothing is changed and a success
                                        // reply is still sent.
                                        if (spatialAudio != null || headTracking != null || intExtraOrNull3 != null || intExtraOrNull4 != null) {
                                            // The equalizer value must be 0 to 5; for example, 6
                                            // or -1 throws before any setting is changed.
                                            if (intExtraOrNull3 != null) {
                                                int[] presetNames = EqualizerActivity.presetNameResIds;
                                                if (intExtraOrNull3.intValue() < 0 || intExtraOrNull3.intValue() >= 6) {
                                                    throw new Exception("Equalizer not support");
                                                }
                                            }
                                            // Noise control must be absent or 0 to 2; for example,
                                            // 3 throws. Both ranges are checked before any write,
                                            // so one bad value leaves every setting untouched.
                                            if (intExtraOrNull4 == null || (intExtraOrNull4.intValue() >= 0 && intExtraOrNull4.intValue() <= 2)) {
                                                if (spatialAudio != null) {
                                                    deviceState3.spatialAudio = spatialAudio;
                                                }
                                                if (headTracking != null) {
                                                    deviceState3.headTracking = headTracking;
                                                }
                                                // Spatial settings are pushed from the stored values
                                                // even when only the equalizer or noise control was
                                                // requested.
                                                SpatialAudioActivity.sendSpatialAudioSettings(deviceState3);
                                                s0_2.h(deviceState3.spatialAudio);
                                                if (intExtraOrNull3 != null) {
                                                    deviceState3.equalizerType = intExtraOrNull3;
                                                }
                                                if (intExtraOrNull4 != null) {
                                                    // Only 1 turns noise control on; 0 and 2 both store
                                                    // false.
                                                    deviceState3.noiseControl = intExtraOrNull4.intValue() == 1;
                                                }
                                                // The equalizer is re-applied from the stored type
                                                // whether or not a new one was given.
                                                EqualizerActivity.sendPresetEvent(deviceState3.equalizerType);
                                                EqualizerActivity.setEqualizerType(deviceState3.equalizerType);
                                                // The noise message is sent on every successful set,
                                                // carrying 1 or 0 from the stored flag.
                                                Application.coreService.send(new MsgSetNoiseControls((byte) (deviceState3.noiseControl ? 1 : 0), 0));
                                            } else {
                                                throw new Exception("Noise cancel not support");
                                            }
                                        }
                                        // A null error marks success.
                                        retailExperienceAppSupport3.sendSetPropertyResponse(intExtraOrNull2, stringExtra3, null);
                                        return;
                                    }
                                    throw new Exception("Not ready");
                                }
                                throw new Exception("'package_name' extra field is mandatory.");
                            }
                            throw new Exception("Not shop demo");
                        } catch (Throwable error) {
                            retailExperienceAppSupport3.sendSetPropertyResponse(intExtraOrNull2, stringExtra3, error.getMessage());
                            return;
                        }
                    // Unmatched actions get no reply.
                    default:
                        return;
                }
            default:
                String spatialAction = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_SpatialSensorManagerImpl");
                // Both spatial actions log and then end in an exception that the catch prints and
                // logs, so neither changes any state.
                boolean equals = spatialAction.equals("com.samsung.accessory.hearablemgr.core.service.SpatialSettingBundle.ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED");
                Object obj2 = this.target;
                if (equals) {
                    try {
                        // Every key in the bundle is logged before the target check.
                        BaseBundle bundleExtra = intent.getBundleExtra("extra_bundle");
                        if (bundleExtra != null) {
                            for (String key : bundleExtra.keySet()) {
                                e_2.r("Popcorn_SpatialSettingBundle", "printBundle() : " + key + " = " + bundleExtra.get(key));
                            }
                            FragmentUtils.requireNullObject(obj2);
                            // always fails with a NullPointerException, handled below
                            throw null;
                        } else {
                            // A missing bundle fails the same way and is logged by the catch.
                            throw new NullPointerException("bundle == null");
                        }
                    } catch (Throwable error) {
                        error.printStackTrace();
                        Log.e("Popcorn_SpatialSensorManagerImpl", "onReceive() : Exception : " + error);
                    }
                } else if (spatialAction.equals("com.samsung.accessory.hearablemgr.core.service.SpatialSensorManager.ACTION_SPATIAL_AUDIO_SETTING_UPDATED")) {
                    try {
                        // Without extra_value, the exception below carries the EXTRA_VALUE message
                        // instead.
                        if (intent.hasExtra("extra_value")) {
                            intent.getBooleanExtra("extra_value", false);
                            FragmentUtils.requireNullObject(obj2);
                            // always fails with a NullPointerException, handled below
                            throw null;
                        }
                        throw new Exception("EXTRA_VALUE == null");
                    } catch (Throwable error) {
                        error.printStackTrace();
                        Log.e("Popcorn_SpatialSensorManagerImpl", "onReceive() : Exception : " + error);
                    }
                }
                return;
        }
    }
}
