package com.samsung.accessory.hearablemgr.core.service;

import android.content.Intent;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.message.Msg;
import com.samsung.accessory.hearablemgr.core.service.message.MsgAmbientModeUpdated;
import com.samsung.accessory.hearablemgr.core.service.message.MsgExtendedStatusUpdated;
import com.samsung.accessory.hearablemgr.core.service.message.MsgNoiseControlsUpdate;
import com.samsung.accessory.hearablemgr.core.service.message.MsgVersionInfoLong;

import app.fota.message.ExtendedStatusUpdated;
import app.fota.message.FotaDeviceInfoSwVersion;
import app.fota.message.MessagePacket;
import app.fota.message.MsgEnabledState;
import app.fota.message.MsgSetFmmConfig;
import app.fota.message.StatusUpdated;
import app.fota.message.ValueMessage;
import app.popcorn.redirect.AmbientLevelMsg;
import app.popcorn.redirect.AmbientModeMsg;
import app.popcorn.redirect.TouchpadOptionMsg;
import deviceinfo.DeviceState;
import feature.PopcornUtil;

/**
 * Keeps CoreService's view of the earbuds up to date: each status report or answer the earbuds
 * send is written into the device state and the EarBudsInfo the newer screens read, then
 * announced with the CoreService action its screens listen for. It listens on CoreService, its
 * registry, from construction until removed.
 */
public class StateManager implements CoreServiceListener {

    private static final String ACTION = "com.samsung.accessory.hearablemgr.core.service.CoreService.";
    /**
     * The fit check's result and the earbuds' word that a find ring ended by itself. Guesses: the
     * code names no id for either, so they are taken next to the fit check (0x9D) and the ring's
     * mute (0xA2).
     */
    private static final byte MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT = (byte) 0x9E;
    private static final byte MSG_ID_FIND_MY_EARBUDS_STOP = (byte) 0xA3;

    public final CoreService registry;

    public StateManager(CoreService service) {
        this.registry = service;
        service.addListener(this);
    }

    @Override
    public final void onMessage(MessagePacket message) {
        CoreService service = this.registry;
        DeviceState state = service.deviceState;
        EarBudsInfo info = service.earBudsInfo;
        // Status, versions, noise controls and ambient mode are read a second time, by the newer
        // message classes, which name the fields as sent.
        byte id = message.id;
        Msg msg = (id == 0x29 || id == 0x26 || id == 0x77 || id == -127) ? Msg.fromFrame(message.payload) : null;
        if (message instanceof ExtendedStatusUpdated) {
            ((ExtendedStatusUpdated) message).applyTo(state);
            info.address = state.address;
            if (msg instanceof MsgExtendedStatusUpdated) {
                int equalizerType = state.equalizerType;
                ((MsgExtendedStatusUpdated) msg).applyTo(info);
                copySettings(state, info);
                // The equalizer screens follow the earbuds when they report another preset.
                if (state.equalizerType != equalizerType) {
                    broadcast(service, "ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
                }
            }
            CoreServiceMessageHandler.reportDeviceState(state);
            // The status asked for by requestStatus has come; its retry is no longer needed.
            service.delayedTaskHandler.h();
            e_2.r("Popcorn_CoreService", "MsgID.EXTENDED_STATUS_UPDATED");
            broadcast(service, "ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
            // It carries the batteries and wearing state too, which the status screens show.
            broadcast(service, "ACTION_MSG_ID_STATUS_UPDATED");
            service.workerHandler.post(new CoreServiceTask(service, 3));
        } else if (message instanceof StatusUpdated) {
            ((StatusUpdated) message).applyTo(state);
            info.batteryL = state.batteryLeft;
            info.batteryR = state.batteryRight;
            info.batteryCase = state.batteryCase;
            info.placementL = state.leftPlacement;
            info.placementR = state.rightPlacement;
            info.wearingL = state.leftInEar;
            info.wearingR = state.rightInEar;
            info.calcBatteryIntegrated();
            e_2.r("Popcorn_CoreService", "MsgID.STATUS_UPDATED");
            broadcast(service, "ACTION_MSG_ID_STATUS_UPDATED");
        } else if (message instanceof MsgEnabledState) {
            // The answer to the reset the settings screen asked for; 0 from the earbuds is done.
            state.resetSucceeded = ((MsgEnabledState) message).enabled;
            e_2.r("Popcorn_CoreService", "MsgID.RESET : " + state.resetSucceeded);
            broadcast(service, "ACTION_MSG_ID_RESET");
        } else if (message instanceof MsgSetFmmConfig) {
            Intent intent = new Intent(ACTION + "ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
            intent.putExtra("response", ((MsgSetFmmConfig) message).configResult);
            service.sendBroadcast(intent);
        } else if (message instanceof ValueMessage) {
            broadcast(service, "ACTION_MSG_ID_GET_FMM_CONFIG_RESP");
        } else if (msg instanceof MsgNoiseControlsUpdate) {
            int noiseControls = ((MsgNoiseControlsUpdate) msg).noiseControlsUpdate;
            info.setInfoNoiseControls(noiseControls);
            state.noiseControl = noiseControls == 1;
            state.update();
            e_2.E0("preference_noise_controls.noise_control_state", noiseControls);
            broadcast(service, "ACTION_MSG_ID_NOISE_CONTROLS_UPDATE");
        } else if (msg instanceof MsgVersionInfoLong) {
            MsgVersionInfoLong versions = (MsgVersionInfoLong) msg;
            // Both buds run one firmware; the left one's is taken unless it gave none.
            String swVersion = versions.swVersionL == null || versions.swVersionL.isEmpty() ? versions.swVersionR : versions.swVersionL;
            setSwVersion(state, info, swVersion);
            state.debugAllData = "HW L/R : " + versions.hwVersionL + "/" + versions.hwVersionR + "\nSW L/R : " + versions.swVersionL
                    + "/" + versions.swVersionR + "\nTSP L/R : " + versions.tspVersionL + "/" + versions.tspVersionR;
            broadcast(service, "ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        } else if (message instanceof FotaDeviceInfoSwVersion) {
            // The firmware the earbuds run once an update is installed.
            setSwVersion(state, info, ((FotaDeviceInfoSwVersion) message).swVersion);
        } else if (msg instanceof MsgAmbientModeUpdated) {
            // CoreServiceMessageHandler keeps the device state and announces it.
            info.ambientSound = ((MsgAmbientModeUpdated) msg).ambientSound;
        } else if (message instanceof AmbientModeMsg) {
            ((AmbientModeMsg) message).applyTo();
        } else if (message instanceof AmbientLevelMsg) {
            ((AmbientLevelMsg) message).applyTo();
        } else if (message instanceof TouchpadOptionMsg) {
            ((TouchpadOptionMsg) message).applyTo();
        } else if (id == MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT) {
            broadcast(service, "ACTION_MSG_ID_CHECK_THE_FIT_OF_EARBUDS_RESULT");
        } else if (id == MSG_ID_FIND_MY_EARBUDS_STOP) {
            broadcast(service, "ACTION_MSG_ID_FIND_MY_EARBUDS_STOP");
        }
    }

    /**
     * The settings of the extended status, under the names the screens read the device state by.
     * ExtendedStatusUpdated gives these bytes other names, so they are taken from the parser that
     * names them as sent.
     */
    private static void copySettings(DeviceState state, EarBudsInfo info) {
        state.equalizerType = info.equalizerType;
        state.touchpadLocked = state.status2319 = info.touchpadLocked;
        state.ambientVolumeLevel = state.ambientSoundLevel = info.ambientSoundVolume;
        state.doubleTap = state.doubleTapEnabled = state.status2349 = info.outsideDoubleTap;
        state.status2346 = state.ambientDuringCalls = info.sideToneStatus;
        state.gamingMode = info.adjustSoundSync;
        state.ambientVolumeExtraHighEnable = state.extraHighAmbientEnabled = state.extraHighAmbientSound = info.extraHighAmbient;
        state.deviceColor = info.deviceColor;
        state.version = info.fmmRevision;
        // The revision names the features the earbuds have (double tap the side from 9).
        state.featureVersion = info.extendedRevision;
    }

    private static void setSwVersion(DeviceState state, EarBudsInfo info, String swVersion) {
        info.deviceSWVer = state.swVersion = state.firmwareVersion = swVersion;
        e_2.G0("preference_device_info_device_sw_version", swVersion, state.address, false);
        PopcornUtil.setDeviceSWVersion2(swVersion);
    }

    private static void broadcast(CoreService service, String action) {
        service.sendBroadcast(new Intent(ACTION + action));
    }
}
