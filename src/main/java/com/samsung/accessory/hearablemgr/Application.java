/*
 * Process-wide Android application object that, in onCreate, opens the Bluetooth profile helpers,
 * builds the shared managers into static fields, registers one receiver for five CoreService
 * actions, binds MainService and sends a permission-guarded ready broadcast. The static fields
 * give the rest of the app a single instance of each manager, reachable through getContext and the
 * other getters once onCreate has run. onTerminate tears the same objects down: first the parts of
 * CoreService, then the Bluetooth, notification, device-type, routine and reminder managers, then
 * the event receiver and the service binding, and BudsLogManager last. onTerminate dereferences
 * these fields directly, so it relies on onCreate having completed.
 */
package com.samsung.accessory.hearablemgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.util.Log;


import cleaner.NotificationCleaner;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothA2dpStatic;
import com.samsung.accessory.hearablemgr.core.aom.AomManager;
import com.samsung.accessory.hearablemgr.core.bixby.BixbyActionHandler;
import com.samsung.accessory.hearablemgr.core.uhmdb.UhmDatabase;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothHeadsetStatic;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothOperationMode;
import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioDevice;
import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioStatic;
import com.samsung.accessory.hearablemgr.core.service.BgSwitchingManager;
import com.samsung.accessory.hearablemgr.core.service.BudsLogManager;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.core.service.DeviceLogManager;
import com.samsung.accessory.hearablemgr.core.service.MainService;
import com.samsung.accessory.hearablemgr.core.service.RetailExperienceAppSupport;
import com.samsung.accessory.hearablemgr.core.service.SppConnectionManager;
import com.samsung.accessory.hearablemgr.core.service.StateManager;

import app.command.FragmentUtils;

import common.ReceiverSet;

import config.ConfigInitializer;

import app.feature.service.ServiceConnectionHandler;

import database.DeviceTypeUtil;

import app.device2.PopcornEventReceiver;

import gamemode.GameModeManager;

import manager.BluetoothManager;
import manager.BluetoothStatics;

import app.notify.NotificationCoreService;
import app.notify.TtsController;

import popcorn.PopcornUtil;

import compat.ReceiverCompat;
import app.device.ReceiverHub;

import system.SystemPropertyUtil;

import app.popcorn.PopcornWorker;

import java.util.Set;

public class Application extends android.app.Application {

    /**
     * Assigned at the very start of onCreate; it is null before then, so getContext() returns null
     * if called earlier.
     */
    public static Application instance = null;
    public static BluetoothManager bluetoothManager = null;
    public static CoreService coreService = null;
    public static NotificationCoreService notificationService = null;
    /**
     * Holds the DeviceTypeUtil built in onCreate; getUhmDatabase hands it to every UhmDatabase it
     * creates.
     */
    public static DeviceTypeUtil sppManager = null;
    public static ReceiverHub reminderManager = null;
    /**
     * True only when the property value read is exactly 1; any other value gives false.
     */
    public static final boolean isDebuggable =
            (SystemPropertyUtil.getSystemPropertyInt("ro.debuggable") == 1);
    /**
     * Evaluated once at class load; each test is an independent OR, so a single matching build
     * field is enough to make it true.
     */
    public static final boolean isEmulator =  (Build.FINGERPRINT.startsWith("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.startsWith("sdk_gphone")
            || Build.MODEL.contains("google_sdk")
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.MANUFACTURER.contains("Genymotion")
            || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
            || "google_sdk".equals(Build.PRODUCT));

    /**
     * Unlike the other managers, this is an instance field; onTerminate unregisters the receiver
     * kept in its data field through its owner context.
     */
    public PopcornWorker routineReceiverManager = null;

    public static Context getContext() {
        return instance;
    }

    public static CoreService getCoreService() {
        return coreService;
    }

    /**
     * Builds a fresh UhmDatabase on every call instead of caching one, so callers that need the
     * same object must keep their own reference.
     */
    public static UhmDatabase getUhmDatabase() {
        return new UhmDatabase(sppManager);
    }

    /**
     * null on this model, which has no always-on voice wake-up.
     */
    public static AomManager getAomManager() {
        return ApplicationModel.getAomManager(instance);
    }

    /**
     * The same connection object is passed to bindService in onCreate and to unbindService in
     * onTerminate; the platform matches the binding by this instance, so it must not be replaced.
     */
    public final ServiceConnectionHandler mainServiceConnection = new ServiceConnectionHandler(0, this);

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        e_2.r("Popcorn_Application", "onConfigurationChanged()");
        super.onConfigurationChanged(configuration);
        // The same call also runs near the end of onCreate, so it repeats on every configuration
        // change after start-up.
        c_2.o(this);
    }

    @Override
    public final void onCreate() {
        e_2.r("Popcorn_Application", "onCreate()");
        // Set before super.onCreate() and before any manager is built, so getContext() and the
        // sendBroadcast at the end, which goes through Application.instance, see a non-null
        // context.
        Application.instance = this;
        super.onCreate();
        c_2.a = "Popcorn_";
        // The profile proxies (HEADSET, A2DP and, from API 33, LE_AUDIO) are requested here, and
        // the receivers that merge LE audio states and track each device's operation mode are
        // registered, before any manager below asks for them.
        BluetoothHeadsetStatic.initialize(this);
        BluetoothA2dpStatic.initialize(this);
        BluetoothLeAudioStatic.initialize(this);
        BluetoothLeAudioDevice.initialize(this);
        BluetoothOperationMode.initialize(this);
        // Each manager is created once per process and stored in a static; onTerminate
        // dereferences every one of them without null checks.
        Application.bluetoothManager = new BluetoothManager(this);
        Application.coreService = new CoreService(this);
        Application.notificationService = new NotificationCoreService(this);
        Application.sppManager = new DeviceTypeUtil(this);
        this.routineReceiverManager = new PopcornWorker(this, 3);
        Application.reminderManager = new ReceiverHub(this, 2);
        Handler eventHandler = PopcornEventReceiver.handler;
        // All five CoreService actions go to the shared PopcornEventReceiver; onTerminate
        // unregisters that same receiver object.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STOP");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        ReceiverCompat.registerReceiver(this, PopcornEventReceiver.receiver, filter, null, 4);

        c_2.o(this);

        e_2.r("Popcorn_Application", "bindMainService()");
        // BIND_AUTO_CREATE starts MainService if it is not running, and BIND_IMPORTANT raises its
        // priority along with this process; the binding lasts until onTerminate unbinds it.
        this.bindService(new Intent(this, MainService.class), this.mainServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);

        PopcornUtil.setupAnalyticsConfiguration(this);

        ConfigInitializer.initialize(this);
        BixbyActionHandler.register();

        // The first getInstance() call creates the singleton; cancelled is then cleared, and
        // onTerminate sets it back to true before quitting the worker thread.
        BudsLogManager.getInstance();
        BudsLogManager.getInstance().cancelled = false;

        e_2.r("Popcorn_BudsControllerMessengerManager", "sendBroadcastReady()");
        // The second argument limits delivery to receivers that hold that permission.
        Application.instance.sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.ACTION_MESSENGER_READY"), "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
        e_2.r("Popcorn_Application", "onCreate()_end");
    }

    @Override
    public final void onLowMemory() {
        e_2.r("Popcorn_Application", "onLowMemory()");
        super.onLowMemory();
    }

    /**
     * Android calls onTerminate only in emulated process environments; on production devices the
     * process is killed without it.
     */
    @Override
    public final void onTerminate() {
        e_2.r("Popcorn_Application", "onTerminate()");
        CoreService service = coreService;
        e_2.r("Popcorn_CoreService", "onDestroy()");
        // quitSafely lets messages that are already due run and then stops the looper; messages
        // scheduled for later are dropped.
        service.workerHandler.thread.quitSafely();
        c_2.q(service.context, service.bluetoothReceiver);
        c_2.q(service.context, service.profileReceiver);
        c_2.q(service.context, service.audioStateReceiver);
        service.removeListener(null);
        RetailExperienceAppSupport registration = service.widgetUpdater;
        c_2.q(registration.context, registration.listener);
        service.notificationHelper.stop();
        BgSwitchingManager bgSwitchingManager = service.featureManager;
        // Runs under the manager's monitor, so the listener removal and device clear do not
        // interleave with other code synchronized on the same instance.
        synchronized (bgSwitchingManager) {
            e_2.r("Popcorn_BgSwitchingManager", "destroy()");
            c_2.q(bgSwitchingManager.context, bgSwitchingManager.listener);
            bgSwitchingManager.devices.clear();
        }
        service.fotaManager.destroy();
        SppConnectionManager sppConnectionManager = service.sppConnectionManager;
        synchronized (sppConnectionManager) {
            e_2.r("Popcorn_SppConnectionManager", "destroy()");
            // The connection is closed first, then every pending callback is removed before the
            // looper quits, so nothing queued runs against the closed connection.
            sppConnectionManager.connection.close();
            sppConnectionManager.handler.removeCallbacksAndMessages(null);
            sppConnectionManager.handler.getLooper().quitSafely();
        }
        DeviceLogManager deviceLogManager = service.deviceLogManager;
        e_2.r("Popcorn_DeviceLogMgr", "destroy()");
        deviceLogManager.registry.removeListener(deviceLogManager.listener);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this sequence assumes each receiver was registered earlier.
        instance.unregisterReceiver(deviceLogManager.connectionReceiver);
        instance.unregisterReceiver(deviceLogManager.bluetoothReceiver);
        instance.unregisterReceiver(deviceLogManager.packageReceiver);
        deviceLogManager.logState = 0;
        GameModeManager gameModeManager = service.autoReconnectManager;
        e_2.r("Popcorn_GameModeManager", "destroy()");
        gameModeManager.audioController.stop();
        ReceiverSet receiverSet = gameModeManager.receiverSet;
        ((Context) receiverSet.context).unregisterReceiver((BroadcastReceiver) receiverSet.receiver);
        ((Set) receiverSet.entries).clear();
        // Cleared after unregistering and emptying the set, so it no longer keeps a reference to
        // the context.
        receiverSet.context = null;
        gameModeManager.timer.handler.removeCallbacksAndMessages(null);
        gameModeManager.reset();
        instance.unregisterReceiver(gameModeManager.appReceiver);
        instance.unregisterReceiver(gameModeManager.screenReceiver);
        StateManager stateManager = service.stateManager;
        stateManager.registry.removeListener(stateManager);
        service.spatialSensorManager.destroy();
        m_2 lifecycleManager = service.delayedTaskHandler;
        // delayedTaskHandler is the only CoreService part checked for null here; the others are
        // dereferenced directly.
        if (lifecycleManager != null) {
            lifecycleManager.h();
        }
        e_2.r("Popcorn_CoreService", "onDestroy()_end");
        BluetoothManager manager = bluetoothManager;
        e_2.r("Popcorn_BluetoothManager", "destroy()");
        int mode = BluetoothStatics.mode;
        c_2.q(manager.context, manager.eventReceiver);
        manager.releaseResources();
        manager.clearState();
        d_2.l();
        NotificationCoreService notifications = notificationService;
        e_2.r("Popcorn_NotificationCoreService", "onDestroy()");
        Context notificationContext = notifications.context;
        notificationContext.unregisterReceiver(notifications.notificationReceiver);
        notificationContext.unregisterReceiver(notifications.screenReceiver);
        notificationContext.unregisterReceiver(notifications.callReceiver);
        notificationContext.unregisterReceiver(notifications.packageReceiver);
        notificationContext.unregisterReceiver(notifications.localeReceiver);
        notificationContext.unregisterReceiver(notifications.headsetReceiver);
        notificationContext.getContentResolver().unregisterContentObserver(notifications.settingsObserver);
        notificationContext.getContentResolver().unregisterContentObserver(notifications.contactsObserver);
        NotificationCleaner.clear(notificationContext);
        notifications.coverManager.unregisterListener(notifications.coverListener);
        notifications.alertHandler.release();
        TtsController player = notifications.ttsController;
        // ttsController may already be null; the field is cleared afterwards in either case, so
        // later code sees no player.
        if (player != null) {
            player.release(notificationContext);
        }
        notifications.ttsController = null;
        notifications.notificationQueue.clear();
        DeviceTypeUtil deviceTypeUtil = Application.sppManager;
        deviceTypeUtil.scheduler.cancel();
        Context deviceContext = deviceTypeUtil.context;
        deviceContext.getContentResolver().unregisterContentObserver(deviceTypeUtil.settingsObserver);
        deviceContext.unregisterReceiver(deviceTypeUtil.receiver);
        deviceTypeUtil.monitor.stop();
        PopcornWorker worker = this.routineReceiverManager;
        e_2.r("Popcorn_RoutineReceiverManager", "onDestroy()");
        ((Context) worker.owner).unregisterReceiver((BroadcastReceiver) worker.data);
        reminderManager.unregisterAll();
        // Unregistered after the managers are torn down, in the same relative order as its
        // registration after them in onCreate.
        unregisterReceiver(PopcornEventReceiver.receiver);
        e_2.r("Popcorn_Application", "unbindMainService()");
        this.unbindService(this.mainServiceConnection);
        // cancelled is set before the worker thread quits, the reverse of onCreate, which clears
        // it right after creating the singleton.
        BudsLogManager.getInstance().cancelled = true;
        BudsLogManager budsLogManager = BudsLogManager.getInstance();
        e_2.r("Popcorn_BudsLogManager", "destroy()");
        budsLogManager.workerHandler.thread.quitSafely();
        instance.unregisterReceiver(budsLogManager.bondStateReceiver);
        // super.onTerminate() runs last, after every receiver, observer, thread and binding above
        // has been released.
        super.onTerminate();
    }

    @Override
    public final void onTrimMemory(int level) {
        FragmentUtils.logInt("onTrimMemory() : level=", level, "Popcorn_Application");
        // android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL = 15
        if (level == 15) {
            e_2.r("Popcorn_Application", "onTrimMemory() : System.gc()");
            // System.gc() is only a hint to the runtime; it requests a collection under critical
            // memory pressure but does not force one.
            System.gc();
        }
        super.onTrimMemory(level);
    }

}
