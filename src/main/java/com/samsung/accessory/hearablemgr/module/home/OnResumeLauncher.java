/*
 * Decides, when the activity resumes, whether to open another device's plugin instead. Two
 * lifecycle observers set flags: the process observer marks that the whole app went to the
 * background, and the activity observer marks a fresh create and clears both flags on resume.
 * needToLaunch reads those flags and the device registry to find a connected plugin device other
 * than the last launched one, and stores it. launch then opens that plugin, so needToLaunch must
 * run first; destroy unregisters both observers.
 */
package com.samsung.accessory.hearablemgr.module.home;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.uhmdb.UhmDatabase;

import java.util.List;

import seccompat.android.util.Log;

class OnResumeLauncher {
    private static final String TAG = "Popcorn_OnResumeLauncher";
    private final AppCompatActivity mActivity;
    /**
     * True from ON_CREATE until the next ON_RESUME, which blocks a launch on the first resume
     * after creation.
     */
    private boolean mIsAfterOnCreate;
    /**
     * Set when the process lifecycle reports ON_STOP and cleared on the activity's ON_RESUME.
     */
    private boolean mIsAfterBackgrounded;
    /**
     * Result of the last needToLaunch call, read by launch.
     */
    private DeviceRegistryData mOtherConnectedDevice;

    final LifecycleObserver mProcessObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onAppBackgrounded() {
            Log.d(TAG,"onAppBackgrounded()");
            mIsAfterBackgrounded = true;
        }
    };

    final LifecycleObserver mActivityObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onActivityCreated() {
            Log.d(TAG,"onActivityCreated()");
            mIsAfterOnCreate = true;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onActivityResumed() {
            Log.d(TAG,"onActivityResumed()");
            mIsAfterOnCreate = false;
            mIsAfterBackgrounded = false;
        }
    };

    OnResumeLauncher(@NonNull AppCompatActivity activity) {
        mActivity = activity;

        getActivityLifecycle().addObserver(mActivityObserver);
        // The process lifecycle is app-wide, so this observer must be removed in destroy or it
        // outlives the activity.
        getProcessLifecycle().addObserver(mProcessObserver);
    }

    void destroy() {
        getActivityLifecycle().removeObserver(mActivityObserver);
        getProcessLifecycle().removeObserver(mProcessObserver);
    }

    private Lifecycle getActivityLifecycle() {
        return mActivity.getLifecycle();
    }

    private Lifecycle getProcessLifecycle() {
        return ProcessLifecycleOwner.get().getLifecycle();
    }

    boolean needToLaunch() {
        // Cleared first so that a device found by an earlier call cannot be launched after this
        // call returns false.
        mOtherConnectedDevice = null;

        Log.d(TAG, "needToLaunch() : " + "mIsAfterOnCreate=" + mIsAfterOnCreate + ", mIsAfterBackgrounded=" + mIsAfterBackgrounded);
        // Only a resume that follows backgrounding, and is not right after creation, can switch
        // devices.
        if (mIsAfterOnCreate || !mIsAfterBackgrounded) {
            return false;
        }

        String curDeviceId = UhmFwUtil.getLastLaunchDeviceId();
        List<DeviceRegistryData> deviceList = Application.getUhmDatabase().getDeviceList();
        DeviceRegistryData curDevice = getCurDevice(deviceList, curDeviceId);
        if (null == curDevice) {
            Log.e(TAG, "needToLaunch() : curDevice is null");
            return false;
        } else if (isConnected(curDevice)) {
            return false;
        }
        mOtherConnectedDevice = findOtherConnectedDevice(deviceList, curDeviceId);
        if (null != mOtherConnectedDevice) {
            Log.d(TAG, "needToLaunch() : " + mOtherConnectedDevice.deviceFixedName);
            return true;
        } else {
            return false;
        }
    }

    private DeviceRegistryData getCurDevice(List<DeviceRegistryData> deviceList, String curDeviceId) {
        for (DeviceRegistryData device: deviceList) {
            if (isCurDevice(device, curDeviceId)) {
                return device;
            }
        }
        return null;
    }

    private boolean isConnected(DeviceRegistryData device) {
        // Only connection state 2 counts as connected; any other value is treated as not
        // connected.
        return device.connected == 2;
    }

    /**
     * Returns the first match in registry order, so when several plugin devices are connected the
     * earlier listed one wins.
     */
    private DeviceRegistryData findOtherConnectedDevice(List<DeviceRegistryData> deviceList, String curDeviceId) {
        for (DeviceRegistryData device: deviceList) {
            if (isPluginDevice(device) && !isCurDevice(device, curDeviceId) && isConnected(device)) {
                return device;
            }
        }
        return null;
    }

    private boolean isPluginDevice(DeviceRegistryData device) {
        return UhmDatabase.isPluginPackageName(device.packageName);
    }

    private boolean isCurDevice(DeviceRegistryData device, String curDeviceId) {
        // Compares ids without regard to case.
        return Util.equalsIgnoreCase(device.deviceId, curDeviceId);
    }

    void launch() {
        if (null != mOtherConnectedDevice) {
            launchPlugin(mOtherConnectedDevice);
        } else {
            Log.e(TAG, "launch() : null");
        }
    }

    private void launchPlugin(DeviceRegistryData device) {
        Log.d(TAG, "launchPlugin() : " + device.deviceFixedName);

        // Passes the last launched id as the source and the found device's id and name as the
        // target of the switch.
        UhmFwUtil.handlePluginLaunch(mActivity, UhmFwUtil.getLastLaunchDeviceId(), device.deviceId, device.deviceName);
    }
}
