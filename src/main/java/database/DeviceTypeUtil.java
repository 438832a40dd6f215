/*
 * Keeps a cached snapshot of bonded devices that one worker thread rebuilds. The constructor
 * starts the worker, registers the Bluetooth receiver, the registry observer and
 * ConnectionMonitor, records itself in sInstance and posts a first reload. Each event calls
 * scheduleReload, which waits RELOAD_DELAY_MILLIS on the Timer thread and then posts reload to the
 * worker. reload swaps in a new list under this object's lock, and readers take copies under the
 * same lock. The static methods that need an instance act on the last one constructed and do
 * nothing before one exists.
 */
package database;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.ApplicationModel;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import app.util.DeviceAddressUtils;
import device.BondedDeviceInfo;
import provider.DeviceRegistry;

/**
 * The list of devices bonded with the phone, with the type, names and connection state the device
 * bar, background switching and settings read. It is rebuilt on the worker thread whenever
 * Bluetooth reports a bond, link or name change, or the device registry changes, and each rebuild
 * is announced with ACTION_DB_UPDATED.
 */
public final class DeviceTypeUtil {
    public static final String ACTION_DB_UPDATED = "com.samsung.accessory.hearablenmgr.core.uhmdb.UhmDatabase.ACTION_DB_UPDATED";
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private static final String TAG = "Popcorn_UhmDatabase";
    /**
     * Changes come in bursts (bond, link, profiles); one rebuild follows the last of them. The
     * delay is a guess: the code names none.
     */
    private static final long RELOAD_DELAY_MILLIS = 300L;

    /**
     * Set by the constructor and read by the static entry points, which skip their work while it
     * is null.
     */
    private static DeviceTypeUtil sInstance;

    public final Context context;
    /**
     * Runs the rebuilds and the registry tasks (LastLaunchTask, DeviceNameTask).
     */
    public final Handler handler;
    /**
     * The Timer thread only waits out the delay; the rebuild itself always runs on the handler's
     * thread.
     */
    public final Timer scheduler = new Timer("uhm_database_scheduler");
    public final ContentObserver settingsObserver;
    public final BroadcastReceiver receiver;
    /**
     * Follows this app's own connect and disconnect announcements.
     */
    public final ConnectionMonitor monitor;

    /**
     * Replaced as a whole by reload and emptied by clearDeviceTypes, and read or changed only
     * while holding this object's lock.
     */
    private ArrayList<BondedDeviceInfo> mDevices = new ArrayList<>();
    /**
     * The reload still waiting on the Timer, cancelled and replaced by each new schedule.
     */
    private TimerTask mPendingReload;

    public DeviceTypeUtil(Context context) {
        Log.d(TAG, "UhmDatabase()");
        this.context = context;
        HandlerThread thread = new HandlerThread("uhm_database_worker");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        // The observer is built with the worker handler, so its onChange runs on the worker
        // thread.
        this.settingsObserver = new ContentObserver(this.handler) {
            @Override
            public void onChange(boolean selfChange) {
                scheduleReload();
            }
        };
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "onReceive() : " + intent.getAction());
                scheduleReload();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
        filter.addAction(BluetoothUtil.ACTION_ALIAS_CHANGED);
        context.registerReceiver(this.receiver, filter);
        // With notifyForDescendants true, a change to any URI under the registry's also triggers a
        // reload.
        context.getContentResolver().registerContentObserver(DeviceRegistry.CONTENT_URI, true, this.settingsObserver);
        this.monitor = new ConnectionMonitor();
        BroadcastReceiverUtil.register(context, this.monitor);
        // sInstance is set before the first reload is posted, and that first reload skips the
        // delay.
        sInstance = this;
        this.handler.post(this::reload);
    }

    /**
     * The app's connection announcements also change a device's state in the list.
     */
    public final class ConnectionMonitor extends BroadcastReceiverUtil.Receiver {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
            intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            scheduleReload();
        }

        public void stop() {
            BroadcastReceiverUtil.unregister(DeviceTypeUtil.this.context, this);
        }
    }

    /**
     * Synchronized because the receivers, the observer and syncBondedDevices can call it from
     * different threads. Example: events at 0, 100 and 200 ms cancel the first two tasks, and a
     * single reload is posted at about 500 ms.
     */
    private synchronized void scheduleReload() {
        if (mPendingReload != null) {
            mPendingReload.cancel();
        }
        mPendingReload = new TimerTask() {
            @Override
            public void run() {
                // Hands the work to the worker, so every rebuild runs on the same thread, one
                // after another.
                handler.post(DeviceTypeUtil.this::reload);
            }
        };
        scheduler.schedule(mPendingReload, RELOAD_DELAY_MILLIS);
    }

    /**
     * Rebuilds the list from the bonded devices and announces it.
     */
    private void reload() {
        // The list is built locally so readers never see it half filled.
        ArrayList<BondedDeviceInfo> devices = new ArrayList<>();
        String lastAddress = popcorn.util.PopcornUtil.getLastBtAddress();
        Set<BluetoothDevice> bonded = null;
        // Any throw while reading the bonded set is logged and leaves the new list empty.
        try {
            bonded = BluetoothUtil.getAdapter().getBondedDevices();
        } catch (Throwable t) {
            Log.e(TAG, "reload() : " + t);
        }
        if (bonded != null) {
            // Ids follow the set's iteration order starting at 1, so a device may get a different
            // id after a rebuild.
            int id = 1;
            for (BluetoothDevice device : bonded) {
                BondedDeviceInfo info = new BondedDeviceInfo();
                info.id = id++;
                info.address = device.getAddress();
                info.deviceId = device.getAddress();
                info.fixedName = device.getName();
                String alias = BluetoothUtil.getAliasName(device.getAddress());
                // An alias set by the user takes the place of the device's own name.
                info.name = alias != null ? alias : info.fixedName;
                info.title = info.name;
                // Only devices whose name starts with DEVICE_NAME get the model type; the others
                // get "" and fail isSupported.
                info.deviceType = isBudsPlusName(device) ? ApplicationModel.MODEL_NAME : "";
                info.version = "";
                // 2 and 0 match the Bluetooth profile codes for connected and disconnected.
                info.connectionState = info.state = isConnected(device) ? 2 : 0;
                // status 1 marks the last used device, compared without regard to case.
                info.status = feature.PopcornUtil.equalsIgnoreCaseSafe(info.address, lastAddress) ? 1 : 0;
                devices.add(info);
            }
        }
        synchronized (this) {
            mDevices = devices;
        }
        logDeviceType("reload()");
        // The broadcast goes out after the swap, so a receiver that calls getDevices sees the new
        // list.
        SendBroadcastUtil.sendBroadcastInternal(this.context, ACTION_DB_UPDATED);
    }

    private static boolean isConnected(BluetoothDevice device) {
        if (Application.coreService != null && Application.coreService.isConnectedTo(device.getAddress())) {
            return true;
        }
        // Used when the core service does not report the device connected: an A2DP or headset
        // state of 2 counts as connected once the manager is ready.
        return Application.bluetoothManager != null && Application.bluetoothManager.isReady()
                && (Application.bluetoothManager.getA2dpState(device) == 2 || Application.bluetoothManager.getHeadsetState(device) == 2);
    }

    public final synchronized ArrayList getDevices() {
        // A shallow copy: callers may iterate or change it without the lock, but they share the
        // BondedDeviceInfo objects with the cache.
        return new ArrayList<>(mDevices);
    }

    /**
     * This method and the three below return the same copy as getDevices.
     */
    public final ArrayList getDeviceList() {
        return getDevices();
    }

    public final ArrayList loadDevices() {
        return getDevices();
    }

    public final ArrayList getBondedDevices() {
        return getDevices();
    }

    public final ArrayList<BondedDeviceInfo> getBondedDeviceInfos() {
        return getDevices();
    }

    /**
     * null for an address the list does not hold.
     */
    public final synchronized BondedDeviceInfo getDeviceInfo(String address) {
        // The first entry whose address equals the given one, ignoring case, is returned.
        for (BondedDeviceInfo info : mDevices) {
            if (feature.PopcornUtil.equalsIgnoreCaseSafe(info.address, address)) {
                return info;
            }
        }
        return null;
    }

    public final String getDeviceName(String address) {
        BondedDeviceInfo info = getDeviceInfo(address);
        return info != null ? info.name : null;
    }

    /**
     * Drops a device that is no longer bonded, here and in the device registry.
     */
    public final void removeDevice(String address) {
        Log.i(TAG, "removeDevice() : " + DeviceAddressUtils.maskAddress(address));
        synchronized (this) {
            // When the address is unknown, getDeviceInfo gives null and remove(null) leaves the
            // list unchanged. The nested lock on this object is reentrant.
            mDevices.remove(getDeviceInfo(address));
        }
        // The registry update runs later on the worker thread, after the cached entry is gone.
        this.handler.post(new DeviceNameTask(address, 0));
    }

    /**
     * Only this app's earbuds are handled here; other bonded devices belong to their own plug-ins.
     */
    public static boolean isSupported(String deviceType) {
        return ApplicationModel.MODEL_NAME.equals(deviceType);
    }

    public static boolean isSupportedType(String deviceType) {
        return isSupported(deviceType);
    }

    public static boolean isPlugin(String deviceType) {
        return isSupported(deviceType);
    }

    /**
     * The earbuds announce themselves by the model's name, often followed by a short suffix.
     */
    public static boolean isBudsPlusName(BluetoothDevice device) {
        String name = device != null ? device.getName() : null;
        // A prefix test that is case-sensitive: a name that only contains DEVICE_NAME further in
        // does not match.
        return name != null && name.startsWith(ApplicationModel.DEVICE_NAME);
    }

    public static boolean matchesBudsPlusName(BluetoothDevice device) {
        return isBudsPlusName(device);
    }

    public static void syncBondedDevices() {
        if (sInstance != null) {
            // Goes through the delay, unlike loadDeviceTypes, which posts a reload at once.
            sInstance.scheduleReload();
        }
    }

    public static void clearDeviceTypes() {
        if (sInstance != null) {
            synchronized (sInstance) {
                // Only the cache is emptied, and no broadcast is sent; the next reload refills it.
                sInstance.mDevices = new ArrayList<>();
            }
        }
    }

    public static void loadDeviceTypes() {
        if (sInstance != null) {
            sInstance.handler.post(sInstance::reload);
        }
    }

    public static void updateDeviceTypes() {
        loadDeviceTypes();
    }

    public static void loadDeviceList() {
        loadDeviceTypes();
    }

    public static void updateDeviceList() {
        loadDeviceTypes();
    }

    /**
     * Logs the list as it stands after an operation.
     */
    public static void logDeviceType(String operation) {
        if (sInstance == null) {
            return;
        }
        // getDevices takes the lock, so the printed list is a consistent copy.
        Log.d(TAG, operation + " : " + sInstance.getDevices() + " at " + DATE_FORMAT.format(new java.util.Date()));
    }
}
