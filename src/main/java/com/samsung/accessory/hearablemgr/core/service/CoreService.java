/*
 * Keeps the serial (SPP) link to the earbuds and its connection state, and is the object the rest
 * of the app calls to connect, disconnect and send messages. Requests are queued as tasks on the
 * worker thread or on the SPP manager's handler, and the calls return without waiting for them.
 * Reported SPP states pass through updateConnectionState2, which filters them, and then
 * setConnectionState2, which updates deviceState, fotaInfo and twsInfo, sends the state broadcasts
 * and, on connect, sends the opening requests. Incoming frames arrive in onSppMessage and go to
 * the message handler first, then to each registered listener. During a background firmware update
 * the connection getters report no link; on an emulator, a flag set by emulateConnectedState takes
 * the place of connectedDevice.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.k_2;
import androidx.recyclerview.widget.s0_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;

import app.bluetooth.LeAudioState;
import app.command.FragmentUtils;
import app.device3.DeviceUtil;
import app.device3.Listener;
import app.fota.message.MessagePacket;
import app.fota.message.MsgBatteryCycle;
import app.fota.message.MsgDeviceInfoRequest;
import app.fota.message.MsgStatusRequest;
import app.fota.message.TimestampMessage;
import app.popcorn.PopcornWorker;
import app.popcorn.live.Callback;
import app.popcorn.live.SearchUtil;
import app.util.DeviceAddressUtils;
import app.util.ThreadHandler;
import common.CommonUtil;
import database.DeviceTypeUtil;
import deviceinfo.DeviceSkuInfo;
import deviceinfo.DeviceState;
import feature.PopcornUtil;
import feature.SellOutThread;
import manager.BluetoothManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.TimeZone;

/**
 * Most helpers built in the constructor are given this instance, and every field is public, so any
 * code that holds the service can read or change its state directly.
 */
public final class CoreService implements Listener {

    public final Context context;
    /**
     * Set to each new state in setConnectionState2, using BluetoothProfile constants;
     * getConnectionState may report a different value.
     */
    public int connectionState;
    /**
     * Reset to 0 each time the link reaches STATE_CONNECTED.
     */
    public int reconnectCount;
    /**
     * Cleared on every disconnect; isExtendedStatusReady returns it unchanged.
     */
    public boolean fotaWaiting;
    /**
     * Cleared, along with its stored preference, when the link connects.
     */
    public boolean disconnectedByUser;
    /**
     * Set when the state drops to DISCONNECTED from CONNECTED or DISCONNECTING, and consumed in
     * the same call to send the DISCONNECTED_FROM_CONNECT broadcast; a drop straight from
     * CONNECTING leaves it false.
     */
    public boolean sppDisconnectPending;

    /**
     * Set on STATE_CONNECTED and cleared on STATE_DISCONNECTED in setConnectionState2;
     * isConnected, isConnectedTo and checkHeadsetA2dpDisconnected2 read it.
     */
    public BluetoothDevice connectedDevice;
    /**
     * disconnectSpp2 and sendBuffer2 lock on this object before they post to its handler.
     */
    public ServiceHolder sppConnectionManager;
    public SpatialSensorManager spatialSensorManager;
    public ThreadHandler workerHandler;
    public m_2 delayedTaskHandler;
    public s0_2 backgroundQueue;
    public s0_2 highPriorityQueue;

    /**
     * Raw set of CoreServiceListener; adding the same listener twice keeps one entry.
     */
    public final HashSet listeners;
    /**
     * checkHeadsetA2dpDisconnected2 removes this from workerHandler once every audio profile is
     * down.
     */
    public final k_2 autoReconnectTask;

    public final DeviceState deviceState;
    /**
     * The same earbuds as deviceState, in the form the newer screens read; StateManager fills both.
     */
    public final EarBudsInfo earBudsInfo = new EarBudsInfo();
    public final fotainfo.EarBudsFotaInfo fotaInfo = new fotainfo.EarBudsFotaInfo();
    public final DeviceSkuInfo twsInfo;
    /**
     * Sees each parsed incoming frame before the listeners do; setConnectionState2 uses its
     * service field, which is this instance, to send the opening requests.
     */
    public final CoreServiceMessageHandler messageHandler;

    public static final HashSet blockedMsgIds;

    public RetailExperienceAppSupport widgetUpdater;
    public FotaController fotaManager;
    public c0.n_2 notificationHelper;
    public BgSwitchingManager featureManager;
    public DeviceUtil autoReconnectManager;
    public PopcornWorker deviceEventHandler;
    public DeviceLogManager deviceLogManager;
    public Dispatcher stateManager;

    /**
     * Within this class it is read only when PopcornUtil.isEmulator2() is true, in
     * getConnectionState and isConnected.
     */
    public boolean emulateConnected;

    /**
     * Three receivers, of kinds 0, 1 and 2, covering manager readiness, profile connection changes
     * and headset audio state.
     */
    public final ServiceReceiver bluetoothReceiver;
    public final ServiceReceiver profileReceiver;
    public final ServiceReceiver audioStateReceiver;

    static {
        blockedMsgIds = new HashSet(Arrays.asList((byte) -62));
    }

    /**
     * Helpers are built in a fixed order: workerHandler comes before anything that posts to it,
     * and sppConnectionManager comes before spatialSensorManager, which is given it.
     */
    public CoreService(Context context) {
        this.sppConnectionManager = null;
        this.deviceState = new DeviceState();
        this.twsInfo = new DeviceSkuInfo();
        this.emulateConnected = false;
        this.connectedDevice = null;
        this.connectionState = BluetoothProfile.STATE_DISCONNECTED;
        this.fotaWaiting = false;
        this.disconnectedByUser = false;
        this.deviceLogManager = null;
        this.autoReconnectManager = null;
        this.stateManager = null;
        this.notificationHelper = null;
        this.featureManager = null;
        this.deviceEventHandler = null;
        this.sppDisconnectPending = false;
        this.highPriorityQueue = null;
        this.messageHandler = new CoreServiceMessageHandler(this);
        // A second handler instance, separate from messageHandler, goes to the SPP manager; both
        // refer to this service.
        CoreServiceMessageHandler sppMessageHandler = new CoreServiceMessageHandler(this);
        this.autoReconnectTask = new k_2(this, 0);
        this.bluetoothReceiver = new ServiceReceiver(this, ServiceReceiver.KIND_MANAGER);
        this.profileReceiver = new ServiceReceiver(this, 1);
        this.audioStateReceiver = new ServiceReceiver(this, 2);
        this.listeners = new HashSet();

        this.context = context;

        e_2.r("Popcorn_CoreService", "onCreate()");

        // The thread name carries this object's identity string, so workers of different instances
        // can be told apart.
        this.workerHandler = ThreadHandler.create("core_service_worker@" + this);

        this.delayedTaskHandler = new m_2(new CoreServiceHandler(1, this));

        this.delayedTaskHandler.h();

        this.sppConnectionManager = new ServiceHolder(sppMessageHandler);
        this.spatialSensorManager = new SpatialSensorManager(context, this, this.sppConnectionManager);

        this.fotaManager = FotaManager.createInstance(this, this.context);

        this.notificationHelper = new c0.n_2(this.context, 3);
        this.featureManager = new BgSwitchingManager(this.context);
        this.deviceEventHandler = new PopcornWorker(this);
        // Only bluetoothReceiver and audioStateReceiver are handed over here; profileReceiver
        // waits until onBluetoothManagerReady2.
        c_2.p(context, this.bluetoothReceiver, 2);
        c_2.p(context, this.audioStateReceiver, 2);
        this.deviceLogManager = new DeviceLogManager(this);
        this.autoReconnectManager = new DeviceUtil(this);
        this.stateManager = new Dispatcher(this);
        this.highPriorityQueue = new s0_2(2);
        this.backgroundQueue = new s0_2(0);
        this.widgetUpdater = new RetailExperienceAppSupport(context);

        // Task kind 1 is queued only if the Bluetooth manager is already ready at construction;
        // bluetoothReceiver's filter also covers the manager's ready and stopped actions.
        if (Application.bluetoothManager.isReady())
            this.workerHandler.post(new CoreServiceTask(this, 1));

        SearchUtil.initializeSearchDB(context);

        e_2.r("Popcorn_CoreService", "onCreate()_end");
    }

    /**
     * True only when the device passes DeviceTypeUtil.isBudsPlusName, its address matches the last
     * used address ignoring case, and HFP, A2DP or LE Audio is connected to it. A name mismatch
     * returns false before the other checks run.
     */
    public static boolean isAutoReconnectSppCondition(CoreService service, BluetoothDevice device) {
        boolean condition = false;

        if (!DeviceTypeUtil.isBudsPlusName(device)) {
            e_2.r("Popcorn_CoreService", "galaxy buds+ name is not match");

            return condition;
        }

        if (PopcornUtil.equalsIgnoreCaseSafe(device.getAddress(), CommonUtil.getLastBtAddress())) {
            if (Application.bluetoothManager.getHfpState(device) == BluetoothProfile.STATE_CONNECTED ||
                    Application.bluetoothManager.getA2dpState(device) == BluetoothProfile.STATE_CONNECTED ||
                    LeAudioState.getLeAudioState(device) == BluetoothProfile.STATE_CONNECTED) {
                condition = true;
            }
        }

        FragmentUtils.logBoolean("checkAutoReConnectSppCondition() : ", condition, "Popcorn_CoreService");

        return condition;
    }

    /**
     * Acts only on the device in use, which is the connected device or, when nothing is connected,
     * the last used address. Once HFP, A2DP and LE Audio are all down, any queued auto-reconnect
     * is cancelled. Then either the SPP link is torn down or, if SPP is already down, the stored
     * state is brought to DISCONNECTED.
     */
    public final void checkHeadsetA2dpDisconnected2(BluetoothDevice btDevice) {
        e_2.r("Popcorn_CoreService", "checkHeadsetA2dpDisconnected()");

        if (PopcornUtil.equalsIgnoreCaseSafe(btDevice.getAddress(), (this.connectedDevice != null) ? this.connectedDevice.getAddress() : CommonUtil.getLastBtAddress())) {
            if (Application.bluetoothManager.getHfpState(btDevice) == BluetoothProfile.STATE_DISCONNECTED &&
                    Application.bluetoothManager.getA2dpState(btDevice) == BluetoothProfile.STATE_DISCONNECTED &&
                    LeAudioState.getLeAudioState(btDevice) == BluetoothProfile.STATE_DISCONNECTED) {
                e_2.r("Popcorn_CoreService", "cancelAutoReConnectSpp()");
                this.workerHandler.removeCallbacks(this.autoReconnectTask);
                // SPP is already gone, so at most the recorded state lags; it is updated directly,
                // and only if it is not DISCONNECTED already.
                if (this.sppConnectionManager.getSppState() == BluetoothProfile.STATE_DISCONNECTED) {
                    if (getConnectionState() != BluetoothProfile.STATE_DISCONNECTED)
                        updateConnectionState2(BluetoothProfile.STATE_DISCONNECTED, btDevice);
                } else {
                    e_2.r("Popcorn_CoreService", "Disconnect SPP by profiles : " + DeviceAddressUtils.maskAddress(btDevice.getAddress()));
                    disconnectSpp2();
                }
            }
        }
    }

    /**
     * Connects SPP to the given device at once, without first dropping another link the way
     * connectToDevice2 does.
     */
    public final void connectSppByProfile2(BluetoothDevice btDevice) {
        e_2.r("Popcorn_CoreService", "connectSppByProfile() : " + DeviceAddressUtils.maskAddress(btDevice.getAddress()));
        this.sppConnectionManager.connect(btDevice);
    }

    /**
     * Targets the last used address: a link to any other device is dropped first, then task kind 0
     * is queued on the worker thread, and the call returns without waiting for it.
     */
    public final void connectToDevice2() {
        e_2.r("Popcorn_CoreService", "connectToDevice() : " + DeviceAddressUtils.maskAddress(CommonUtil.getLastBtAddress()));
        disconnectOtherDevice2(CommonUtil.getLastBtAddress());
        this.workerHandler.post(new CoreServiceTask(this, 0));
    }

    /**
     * On an emulator nothing is queued: the flag is cleared and the disconnected broadcast goes
     * out at once. On a real device the work is queued as task kind 2.
     */
    public final void disconnectDevice3() {
        e_2.r("Popcorn_CoreService", "disconnectDevice() : " + DeviceAddressUtils.describeDevice(this.connectedDevice));
        if (PopcornUtil.isEmulator2()) {
            e_2.r("Popcorn_CoreService", "emulateDisconnected()");
            this.emulateConnected = false;
            sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED"));
        } else {
            this.workerHandler.post(new CoreServiceTask(this, 2));
        }
    }

    /**
     * A null or empty address is logged and ignored. Otherwise the SPP link is dropped only when
     * it is connected to a different address. During background FOTA, isConnected is false, so
     * nothing happens.
     */
    public final void disconnectOtherDevice2(String btAddress) {
        if (TextUtils.isEmpty(btAddress)) {
            Log.e("Popcorn_CoreService", "disconnectOtherDevice() : curAddress is empty");
            return;
        }
        if (isConnected() && !isConnectedTo(btAddress)) {
            Log.w("Popcorn_CoreService", "disconnectOtherDevice() : " + DeviceAddressUtils.describeDeviceName(this.connectedDevice));
            disconnectSpp2();
        }
    }

    /**
     * Asynchronous: a ContextBoundTask is posted to the SPP manager's handler while holding the
     * manager's lock, and this returns without waiting for the task to run.
     */
    public final void disconnectSpp2() {
        e_2.r("Popcorn_CoreService", "disconnectSpp() : " + DeviceAddressUtils.describeDevice(this.connectedDevice));
        ServiceHolder sppConnectionManager = this.sppConnectionManager;
        synchronized (sppConnectionManager) {
            e_2.r("Popcorn_SppConnectionManager", "disconnect()");
            sppConnectionManager.handler.post(new ContextBoundTask(sppConnectionManager));
        }
    }

    /**
     * Fills deviceState with fixed sample values, such as 90 for each battery, and announces a
     * connection with no Bluetooth link behind it. getConnectionState and isConnected honour it
     * only when isEmulator2() is true.
     */
    public final void emulateConnectedState() {
        e_2.r("Popcorn_CoreService", "emulateConnected()");
        this.emulateConnected = true;

        DeviceState deviceState = this.deviceState;
        deviceState.address = "00:00:00:00:00:00";
        deviceState.connected = true;
        deviceState.batteryLeft = 90;
        deviceState.batteryRight = 90;
        deviceState.hasCase = true;
        deviceState.isWorn = true;

        sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED"));
    }

    /**
     * Returns null during a background firmware update even while connectedDevice is set.
     */
    public final BluetoothDevice getConnectedDevice() {
        if (this.fotaManager.isBackgroundFota()) {
            e_2.r("Popcorn_CoreService", "isBackgroundFota() : " + this.fotaManager.isBackgroundFota());
            return null;
        }
        return this.connectedDevice;
    }

    /**
     * The checks run in order: background FOTA comes first and reports DISCONNECTED; next, an
     * emulator with emulateConnected reports 2, which is STATE_CONNECTED; only otherwise is the
     * stored state returned.
     */
    public final int getConnectionState() {
        if (this.fotaManager.isBackgroundFota()) {
            e_2.r("Popcorn_CoreService", "isBackgroundFota() : " + this.fotaManager.isBackgroundFota());
            return BluetoothProfile.STATE_DISCONNECTED;
        }
        if (PopcornUtil.isEmulator2() && this.emulateConnected) {
            return 2;
        }
        return this.connectionState;
    }

    /** True once the earbuds' extended status has arrived, which fotaWaiting records. */
    public final boolean isExtendedStatusReady() {
        return fotaWaiting;
    }

    /**
     * On an emulator the answer is the flag alone, whatever connectedDevice holds.
     */
    public final boolean isConnected() {
        if (this.fotaManager.isBackgroundFota()) {
            e_2.r("Popcorn_CoreService", "isBackgroundFota() : " + this.fotaManager.isBackgroundFota());
            return false;
        }
        if (PopcornUtil.isEmulator2())
            return this.emulateConnected;
        return this.connectedDevice != null;
    }

    /**
     * Compares addresses ignoring case through PopcornUtil.equalsIgnoreCaseSafe. Returns false
     * when nothing is connected or during background FOTA, and the emulator flag plays no part
     * here.
     */
    public final boolean isConnectedTo(String btAddress) {
        if (this.fotaManager.isBackgroundFota()) {
            e_2.r("Popcorn_CoreService", "isBackgroundFota() : " + this.fotaManager.isBackgroundFota());
            return false;
        }
        return (this.connectedDevice != null && PopcornUtil.equalsIgnoreCaseSafe(this.connectedDevice.getAddress(), btAddress));
    }

    /**
     * True while a log extraction runs (extractionState 1) or a firmware update, foreground or
     * background, is in progress. This is not a pure query: whenever background FOTA is on, it
     * also sends the disconnected-by-background-FOTA broadcast.
     */
    public final boolean isDeviceLogExtractionWorking() {
        DeviceLogManager deviceLogManager = this.deviceLogManager;
        FragmentUtils.appendIntAndLog(new StringBuilder("getIsDeviceLogExtrationWorking : "), deviceLogManager.extractionState, "Popcorn_DeviceLogMgr");

        boolean working = (deviceLogManager.extractionState == 1 || this.fotaManager.isInProgress() || this.fotaManager.isBackgroundFota());
        if (working)
            e_2.r("Popcorn_CoreService", "isStateDisconnectedException() : true");

        if (this.fotaManager.isBackgroundFota()) {
            e_2.r("Popcorn_CoreService", "isBackgroundFota() : " + this.fotaManager.isBackgroundFota());
            sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA"));
        }

        return working;
    }

    /**
     * profileReceiver is handed over only at this point. Then SPP is reconnected to the last used
     * device when Callback.isLiveEnabled() holds, one of that device's audio profiles is
     * connected, and SPP is down.
     */
    public final void onBluetoothManagerReady2() {
        e_2.r("Popcorn_CoreService", "onBluetoothManagerReady()");

        c_2.p(this.context, this.profileReceiver, 2);

        // A null device for the stored address skips the reconnect.
        BluetoothDevice btDevice = DeviceAddressUtils.getRemoteDevice(CommonUtil.getLastBtAddress());
        if (btDevice != null &&
                Callback.isLiveEnabled() &&
                (Application.bluetoothManager.getHfpState(btDevice) == BluetoothProfile.STATE_CONNECTED ||
                        Application.bluetoothManager.getA2dpState(btDevice) == BluetoothProfile.STATE_CONNECTED ||
                        LeAudioState.getLeAudioState(btDevice) == BluetoothProfile.STATE_CONNECTED) &&
                this.sppConnectionManager.getSppState() == BluetoothProfile.STATE_DISCONNECTED) {
            connectSppByProfile2(btDevice);
        }
    }

    public final void onResetManager() {
        e_2.r("Popcorn_CoreService", "onResetManager");
        disconnectDevice3();
    }

    /**
     * Sends a status request and, if delayedTaskHandler exists, schedules message 41 on it to run
     * 3000 ms later.
     */
    public final void requestStatus() {
        sendBuffer2(new MsgStatusRequest());
        if (this.delayedTaskHandler != null)
            this.delayedTaskHandler.i(41, 3000L);
    }

    /**
     * The packet is turned into a frame on the caller's thread and posted as message 0 to the SPP
     * manager's handler. If that handler is null, the frame is dropped and only an error is
     * logged.
     */
    public final void sendBuffer2(MessagePacket msgPacket) {
        ServiceHolder sppConnectionManager = this.sppConnectionManager;
        synchronized (sppConnectionManager) {
            byte[] sendBytes = msgPacket.toFrame();
            synchronized (sppConnectionManager) {
                if (sppConnectionManager.handler != null)
                    sppConnectionManager.handler.obtainMessage(0, sendBytes).sendToTarget();
                else
                    Log.e("Popcorn_SppConnectionManager", "sendBuffer() : mWorkerHandler == null !!!");
            }
        }
    }

    /**
     * Applies a new link state. Passing the current state again does nothing, so each broadcast
     * goes out once per change. btDevice must be non-null, since its address is read for logging
     * in every branch.
     */
    public final void setConnectionState2(int state, BluetoothDevice btDevice) {
        if (state == this.connectionState) {
            return;
        }

        Log.i("Popcorn_CoreService", "setConnectionState() : " +
                DeviceAddressUtils.maskAddress(btDevice.getAddress()) +
                ' ' +
                DeviceAddressUtils.stateName(state) +
                " (from " +
                DeviceAddressUtils.stateName(this.connectionState) +
                ')');

        // This runs before connectionState is overwritten because it needs the previous state. For
        // example, CONNECTED to DISCONNECTED sets the flag, while CONNECTING to DISCONNECTED does
        // not.
        if (state == BluetoothProfile.STATE_DISCONNECTED &&
                (this.connectionState == BluetoothProfile.STATE_DISCONNECTING || this.connectionState == BluetoothProfile.STATE_CONNECTED))
            this.sppDisconnectPending = true;

        this.connectionState = state;

        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED: {
                e_2.r(
                        "Popcorn_CoreService",
                        "onDisconnected() : " +
                                DeviceAddressUtils.maskAddress(btDevice.getAddress())
                );

                // Cleared before the broadcasts so the getters already report no device.
                // Background FOTA is switched off so the getters stop masking the state.
                this.connectedDevice = null;
                this.fotaWaiting = false;
                this.fotaManager.setBackgroundFota(false);
                if (this.sppDisconnectPending) {
                    this.sppDisconnectPending = false;
                    e_2.r(
                            "Popcorn_CoreService",
                            "onDisconnectFromConnect() : " +
                                    DeviceAddressUtils.maskAddress(btDevice.getAddress())
                    );

                    sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_FROM_CONNECT"));
                }

                String deviceAddr = btDevice.getAddress();

                // The sell-out heartbeat runs under PopcornUtil's class lock. With no stored
                // heartbeat URL for this address, sendAddDevice2 runs instead; with a URL but the
                // interval not yet passed, nothing is sent; otherwise a SellOutThread sends a PUT
                // to the heartbeat path with the two stored serial numbers.
                synchronized (PopcornUtil.class) {
                    if (TextUtils.isEmpty(e_2.g0("preference_sell_out.heartbeat_url", "", deviceAddr))) {
                        e_2.r("Popcorn_SOAgentServiceUtil", "sendHeartbeat is fail : Heartbeat server url is empty");
                        PopcornUtil.sendAddDevice2(deviceAddr);
                    } else if (!PopcornUtil.isHeartbeatTimeExpired(deviceAddr)) {
                        e_2.r("Popcorn_SOAgentServiceUtil", "sendHeartbeat is fail : Heartbeat time is not yet passed");
                    } else {
                        e_2.r("Popcorn_SOAgentServiceUtil", "sendHeartbeat()");

                        String lastActivateSerialNumber0 = e_2.g0("preference_sell_out.last_activate_serial_number0", "00000000000", deviceAddr);
                        String lastActivateSerialNumber1 = e_2.g0("preference_sell_out.last_activate_serial_number1", "00000000000", deviceAddr);
                        String addDeviceServer2 = PopcornUtil.getAddDeviceServer2();
                        new SellOutThread(addDeviceServer2, "/api/v1/device/heartbeat", "PUT", lastActivateSerialNumber0, lastActivateSerialNumber1, deviceAddr).start();
                    }
                }

                // The profile readiness flags are reset so none stays marked ready after the link
                // drops.
                this.deviceState.sppReady = false;
                this.deviceState.a2dpReady = false;
                this.deviceState.leAudioReady = false;
                sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED"));

                // This goes through getConnectionState, so the value sent is the state just set
                // unless the emulator override applies.
                RetailExperienceAppSupport.sendDeviceConnectionStatus(Application.instance, getConnectionState());
                break;
            }
            case BluetoothProfile.STATE_CONNECTED: {
                e_2.r("Popcorn_CoreService", "onConnected() : " + DeviceAddressUtils.maskAddress(btDevice.getAddress()));

                // The user-disconnect mark is cleared both in preferences and in memory.
                e_2.D0("home_activity.disconnected_by_user", Boolean.FALSE);
                this.disconnectedByUser = false;

                // Locked on this so connectedDevice, the two address copies and the TWID name
                // change together. For example, the address AA:BB:CC:DD:EE:FF gives
                // TWID:AABBCCDDEEFF.
                synchronized (this) {
                    this.connectedDevice = btDevice;
                    this.deviceState.address = btDevice.getAddress();
                    this.fotaInfo.deviceId = btDevice.getAddress();

                    this.twsInfo.name = "TWID:" + this.deviceState.address.replace(":", "");
                }

                sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED"));

                // The opening requests follow the CONNECTED broadcast: a timestamp with the
                // default zone's UTC offset in milliseconds at that instant (so daylight saving is
                // counted), then device info, then battery cycle.
                CoreService service = this.messageHandler.service;
                long currentTimeMillis = System.currentTimeMillis();
                service.sendBuffer2(new TimestampMessage(TimeZone.getDefault().getOffset(currentTimeMillis), currentTimeMillis));
                service.sendBuffer2(new MsgDeviceInfoRequest());
                service.sendBuffer2(new MsgBatteryCycle());

                // Reconnect counting restarts after each successful link.
                this.reconnectCount = 0;

                // The status request schedules its own follow-up, and the background update starts
                // after the three requests have been queued.
                requestStatus();
                this.fotaManager.runBackgroundUpdate();

                RetailExperienceAppSupport.sendDeviceConnectionStatus(Application.instance, getConnectionState());
                break;
            }
            case BluetoothProfile.STATE_CONNECTING: {
                e_2.r("Popcorn_CoreService", "onConnecting()... : " + DeviceAddressUtils.maskAddress(btDevice.getAddress()));

                sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTING"));
                break;
            }
            case BluetoothProfile.STATE_DISCONNECTING: {
                e_2.r("Popcorn_CoreService", "onDisconnecting()... : " + DeviceAddressUtils.maskAddress(btDevice.getAddress()));

                sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTING"));
                break;
            }
        }
    }

    /**
     * Passing null removes every listener rather than none.
     */
    public final void removeListener(CoreServiceListener listener) {
        if (listener == null)
            this.listeners.clear();
        else
            this.listeners.remove(listener);
    }

    public final void sendBroadcast(Intent intent) {
        PopcornUtil.sendSignedBroadcast(this.context, intent);
    }

    public final void addListener(CoreServiceListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Entry point for reported SPP states; the parameter is the reported state and
     * this.connectionState is the stored one. Holding the Bluetooth manager's lock, it logs SPP
     * alongside HFP, A2DP and LE Audio. It then drops two stale transitions, DISCONNECTING while
     * already DISCONNECTED and CONNECTING while already CONNECTED, and passes anything else to
     * setConnectionState2.
     */
    public final void updateConnectionState2(int connectionState, BluetoothDevice btDevice) {
        e_2.r("Popcorn_CoreService", "updateConnectionState()");

        BluetoothManager bluetoothManager = Application.bluetoothManager;
        synchronized (bluetoothManager) {
            int hfpState = bluetoothManager.getHfpState(btDevice);
            int a2dpState = bluetoothManager.getA2dpState(btDevice);
            int leAudioState = LeAudioState.getLeAudioState(btDevice);

            e_2.r(
                    "Popcorn_CoreService",
                    "TaskUpdateConnectionState() : " +
                            DeviceAddressUtils.maskAddress(btDevice.getAddress()) +
                            ' ' +
                            DeviceAddressUtils.stateName(this.connectionState) +
                            " (spp=" +
                            DeviceAddressUtils.stateName(connectionState) +
                            ", hfp=" +
                            DeviceAddressUtils.stateName(hfpState) +
                            ", a2dp=" +
                            DeviceAddressUtils.stateName(a2dpState) +
                            ", leAudio=" +
                            DeviceAddressUtils.stateName(leAudioState) +
                            ')'
            );

            // Example: with CONNECTED stored and CONNECTING reported, the first test passes and
            // the second fails, so the state stays CONNECTED.
            if (connectionState != BluetoothProfile.STATE_DISCONNECTING || this.connectionState != BluetoothProfile.STATE_DISCONNECTED) {
                if (connectionState != BluetoothProfile.STATE_CONNECTING || this.connectionState != BluetoothProfile.STATE_CONNECTED) {
                    setConnectionState2(connectionState, btDevice);
                }
            }
        }
    }

    public final SpatialSensorManager getSpatialSensorManager() {
        return this.spatialSensorManager;
    }

    public final EarBudsInfo getEarBudsInfo() {
        return this.earBudsInfo;
    }

    /**
     * A frame the earbuds sent, on the worker thread: parsed, then handed to the message handler
     * and to every listener. A frame that fails MessagePacket's checks is dropped, and the link
     * stays up.
     */
    public final void onSppMessage(byte[] frame) {
        MessagePacket packet = MessagePacket.fromFrame(frame);
        if (packet == null) {
            Log.w("Popcorn_CoreService", "onSppMessage() : bad frame dropped");
            return;
        }
        // The handler runs first, so deviceState already holds any update before listeners are
        // called.
        this.messageHandler.handleServiceMessage(packet, this.deviceState);
        // A copy, so a listener may remove itself while being told.
        for (Object listener : new ArrayList(this.listeners)) {
            ((CoreServiceListener) listener).onMessage(packet);
        }
    }

    /**
     * Same as sendBuffer2; the four send methods differ only in name.
     */
    public final void sendMessage(MessagePacket msgPacket) {
        sendBuffer2(msgPacket);
    }

    public final void sendBuffer(MessagePacket msgPacket) {
        sendBuffer2(msgPacket);
    }

    public final void sendSppMessage(MessagePacket msgPacket) {
        sendBuffer2(msgPacket);
    }

    public final void send(MessagePacket msgPacket) {
        sendBuffer2(msgPacket);
    }

    /**
     * Busy while a firmware update or a log extraction holds the link, when it must not be moved
     * to another device.
     */
    public final boolean isBusy() {
        // Unlike isDeviceLogExtractionWorking, background FOTA is not counted here and no
        // broadcast is sent.
        return this.fotaManager.isInProgress() || this.deviceLogManager.extractionState == 1;
    }

    /**
     * Moves the serial link to the device just made active, unless it is already there.
     */
    public final void setActiveAddress(String address) {
        // During background FOTA, isConnectedTo is false, so this always reconnects.
        if (!isConnectedTo(address)) {
            connectToDevice2();
        }
    }

    /**
     * Re-reads the bonded devices, so the device list shows the switch.
     */
    public final void refreshDevices() {
        DeviceTypeUtil.syncBondedDevices();
    }

    /**
     * connectToDevice, connectDevice and startConnection each just call connectToDevice2.
     */
    public final void connectToDevice() {
        connectToDevice2();
    }

    public final void connectDevice() {
        connectToDevice2();
    }

    public final void startConnection() {
        connectToDevice2();
    }

    /**
     * Same as disconnectDevice3.
     */
    public final void disconnect() {
        disconnectDevice3();
    }
}
