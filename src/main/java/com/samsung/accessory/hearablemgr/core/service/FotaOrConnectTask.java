/*
 * Runs one of two jobs as a LoggedTask, picked by kind. Kind 0 handles a FOTA broadcast intent: it
 * stores the last check time or the update-available flag and, when allowed, tells the accessory
 * whether a background update is needed. Any other kind opens an RFCOMM connection to a Bluetooth
 * device for a ServiceHolder. The connect path sets the holder's state to 1 before the socket
 * exists and to 2 once both streams are taken, then hands reading to a ConnectionReader; any
 * failure disconnects the holder.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import androidx.recyclerview.widget.s0_2;

import com.bumptech.glide.e_2;
import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import app.command.FragmentUtils;
import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import fota.FotaBaseController;
import intents.BroadcastUtil;
import app.fota.message.MsgSetNoiseControls;
import prefs.PreferenceScope;
import app.util.DeviceAddressUtils;
import app.util.LoggedTask;

public final class FotaOrConnectTask extends LoggedTask {
    /**
     * Selects the branch in doWork: 0 is the intent branch, and every other value is the connect
     * branch.
     */
    public final int kind;
    /**
     * An Intent for kind 0 and a BluetoothDevice otherwise; doWork casts it unchecked, so pairing
     * it with the wrong kind throws ClassCastException.
     */
    public final Parcelable payload;
    /**
     * Must be a ServiceHolder for the connect branch; the intent branch never reads it.
     */
    public final Object target;

    public FotaOrConnectTask(Object target, Parcelable parcelable, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = parcelable;
    }

    @Override
    public final void doWork() {
        switch (this.kind) {
            case 0:
                Intent intent = (Intent) this.payload;
                // The action is compared against FotaManager's action strings in turn, and each
                // match returns, so at most one handler runs per intent.
                if (FotaManager.getFotaCheckedDateUpdateAction().equals(intent.getAction())) {
                    e_2.r("Popcorn_WorkerTask", "FOTA_CHECKED_DATE_UPDATE");
                    // A missing time extra yields -1, which is stored as is.
                    long longExtra = intent.getLongExtra("time", -1L);
                    e_2.r("Popcorn_WorkerTask", "FOTA_CHECKED_DATE_UPDATE : time :" + longExtra);
                    e_2.r("Popcorn_FotaUtil", "setLastSWVersionCheckTime(): " + longExtra);
                    e_2.G0("preference_device_sw_version.last_version_check_time", longExtra,
                            PreferenceScope.current(), false);
                    return;
                }
                if (FotaManager.getUpdateInProgressAction().equals(intent.getAction())) {
                    e_2.r("Popcorn_WorkerTask", "UPDATE_IN_PROGRESS");
                    return;
                }
                if (FotaManager.getFotaBadgeCountAction().equals(intent.getAction())) {
                    e_2.r("Popcorn_WorkerTask", "FOTA_BADGECOUNT");
                    // A missing badge_count yields -1. Only exactly 1 sets the flag: 1 gives true,
                    // while 0, 2 or -1 all give false.
                    int intExtra = intent.getIntExtra("badge_count", -1);
                    FragmentUtils.logInt("FOTA_BADGECOUNT : badge_count : ", intExtra, "Popcorn_WorkerTask");
                    boolean checkUpdate;
                    if (intExtra == 1) {
                        checkUpdate = true;
                    } else {
                        checkUpdate = false;
                    }
                    e_2.r("Popcorn_FotaUtil", "setCheckFotaUpdate(): " + checkUpdate);
                    e_2.G0("preference_check_fota_update", checkUpdate, PreferenceScope.current(), false);
                    // The check-update broadcast goes out whether the flag turned true or false.
                    BroadcastUtil.sendAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE",
                            Application.instance);
                    // A reply to the accessory goes out only if the feature is supported, the
                    // stored automatic-update terms flag is true and
                    // FotaBaseController.sFotaInProgress is false; otherwise nothing is sent.
                    if (FeatureManager.isSupported(Feature.BACKGROUND_AUTO_FOTA)) {
                        int requestCode = TermsAndConditionsActivity.REQUEST_NEXT;
                        if (e_2.B("terms_and_conditions.was_shown_automatic_update_agree", false) && !FotaBaseController.sFotaInProgress) {
                            AutoUpdateState autoUpdateState = AccessoryEventHandler.getInstance().getAutoUpdateState();
                            boolean backgroundNeeded;
                            // Needed only when the auto-update state is not NEVER and the badge is
                            // exactly 1. For example, state NEVER with badge 1 gives false, so the
                            // byte sent is 0.
                            if (autoUpdateState != AutoUpdateState.NEVER && intExtra == 1) {
                                backgroundNeeded = true;
                            } else {
                                backgroundNeeded = false;
                            }
                            e_2.r("Popcorn_WorkerTask", "send FOTA_BACKGROUND_NEED : autoStatus(" + autoUpdateState
                                    + ")_badge(" + intExtra + ")_" + backgroundNeeded);
                            BudsLogManager.sendLog2(7, "FOTA_BACKGROUND_NEED : autoStatus(" + autoUpdateState
                                    + ")_badge(" + intExtra + ")_" + backgroundNeeded);
                            // The decision travels as the message's second byte, 1 or 0.
                            Application.coreService.send(new MsgSetNoiseControls((byte) -75, (byte) (backgroundNeeded ? 1 : 0), 3));
                        }
                    }
                    return;
                }
                if (FotaManager.getLastUpdateInfoAction().equals(intent.getAction())) {
                    e_2.r("Popcorn_WorkerTask", "LAST_UPDATE_INFO");
                    return;
                }
                // Any other action is ignored.
                return;
            default:
                // Connect branch: the payload is the device to connect, and the target is the
                // ServiceHolder that will own the link.
                BluetoothDevice bluetoothDevice = (BluetoothDevice) this.payload;
                e_2.r("Popcorn_WorkerTask", "connect() : " + DeviceAddressUtils.formatAddress(bluetoothDevice.getAddress()));
                ServiceHolder serviceHolder = (ServiceHolder) this.target;
                int state = serviceHolder.state;
                boolean connecting;
                // States 1 and 2 are the values this method sets while connecting and once
                // connected, so either counts as busy.
                if (state != 1 && state != 2) {
                    connecting = false;
                } else {
                    connecting = true;
                }
                if (connecting) {
                    // If the same device is requested again, the running attempt is left alone. A
                    // different device makes the holder disconnect before the new one takes its
                    // place.
                    if (bluetoothDevice.equals(serviceHolder.device)) {
                        Log.w("Popcorn_WorkerTask", "connect() : Already connecting");
                        return;
                    }
                    Log.e("Popcorn_WorkerTask", "connect() : Force disconnect");
                    ServiceHolder.disconnect(serviceHolder);
                }
                try {
                    ((ServiceHolder) this.target).device = (BluetoothDevice) this.payload;
                    ((ServiceHolder) this.target).setState(1);
                    e_2.r("Popcorn_WorkerTask", "connect() : connectSocket()");
                    ServiceHolder serviceHolder2 = (ServiceHolder) this.target;
                    // Creates an insecure RFCOMM socket to the ServiceHolder.SPP_UUID service
                    // record; creating it does not connect it.
                    serviceHolder2.socket = serviceHolder2.device.createInsecureRfcommSocketToServiceRecord(ServiceHolder.SPP_UUID);
                    e_2.r("Popcorn_WorkerTask", "connect() : createInsecureRfcommSocketToServiceRecord()_end");
                    new s0_2(1, serviceHolder2.socket).a();
                    e_2.r("Popcorn_WorkerTask", "connect() : connectSocket()_end");
                    ((ServiceHolder) this.target).inputStream = ((ServiceHolder) this.target).socket.getInputStream();
                    ((ServiceHolder) this.target).outputStream = ((ServiceHolder) this.target).socket.getOutputStream();
                    ((ServiceHolder) this.target).setState(2);
                    // State 2 is set only after both streams are stored, and the reader starts
                    // last, so it begins with the streams in place.
                    new ConnectionReader((ServiceHolder) this.target).start();
                    e_2.r("Popcorn_WorkerTask", "connect() : done");
                    return;
                } catch (Throwable error) {
                    error.printStackTrace();
                    Log.e("Popcorn_WorkerTask", "connect() : Exception : " + error);
                    ServiceHolder.disconnect((ServiceHolder) this.target);
                    return;
                }
        }
    }
}
