/*
 * Forwards neck-posture events and queries to one INeckPostureManagerImpl, always a
 * NeckManagerImpl, created in the package-private constructor. The service side calls the instance
 * methods for connection-state changes and teardown. Other code uses the public static methods,
 * which look up the live instance through Application's core service on each call and forward to a
 * private underscore twin.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.sensor.hptlib.Calibrator;
import com.samsung.sensor.hptlib.EarbudsContextDetector;

import seccompat.android.util.Log;

public class NeckPostureManager {
    private static final String TAG = "Popcorn_NeckPostureManager";
    public static final String ACTION_NECK_CONTEXT_LISTENER = "com.samsung.accessory.hearablemgr.core.service.NeckPostureManager.ACTION_NECK_CONTEXT_LISTENER";
    /**
     * Set once in the constructor; each forwarding method below reads it, so all results come from
     * NeckManagerImpl.
     */
    private final INeckPostureManagerImpl mNeckPostureManagerImpl;

    NeckPostureManager(Context context, CoreService coreService, SppConnectionManager
            sppConnectionManager) {
        // The constructor arguments are passed straight through and not kept here.
        mNeckPostureManagerImpl = new NeckManagerImpl(context, coreService, sppConnectionManager);
    }

    void onSppConnectionManagerStateChanged(BluetoothDevice device, int state) {
        mNeckPostureManagerImpl.onSppConnectionManagerStateChanged(device, state);
    }

    void destroy() {
        mNeckPostureManagerImpl.destroy();
    }

    /**
     * Resolves the manager on every call instead of caching it, so it always reaches whichever
     * instance the core service currently holds.
     */
    public static void notifyNeckSettingUpdated(String strAddress, boolean isOn) {
        Application.getCoreService().getNeckPostureManager()._notifyNeckSettingUpdated(strAddress, isOn);
    }

    private void _notifyNeckSettingUpdated(String strAddress, boolean isOn) {
        // The address goes through BluetoothUtil.privateAddress only for the log line; the
        // unchanged address is passed to the implementation.
        Log.d(TAG, "_notifyNeckSettingUpdated : " + BluetoothUtil.privateAddress(strAddress) + "_" + isOn);
        mNeckPostureManagerImpl.onSettingUpdated(strAddress, isOn);
    }

    public static Calibrator getNeckCalibrator() {
        return Application.getCoreService().getNeckPostureManager()._getNeckCalibrator();
    }

    private Calibrator _getNeckCalibrator() {
        return mNeckPostureManagerImpl.getCalibrator();
    }

    public static EarbudsContextDetector getNeckContextDetector() {
        return Application.getCoreService().getNeckPostureManager()._getNeckContextDetector();
    }

    private EarbudsContextDetector _getNeckContextDetector() {
        return mNeckPostureManagerImpl.getContextDetector();
    }

    public static boolean isCalibrationData() {
        return Application.getCoreService().getNeckPostureManager()._isCalibrationData();
    }

    private boolean _isCalibrationData() {
        return mNeckPostureManagerImpl.isCalibrationData();
    }

    /**
     * The primitive result is autoboxed into a Boolean, so this path never returns null.
     */
    public static Boolean getSettingNeckStretch() {
        return Application.getCoreService().getNeckPostureManager()._getSettingNeckStretch();
    }

    private boolean _getSettingNeckStretch() {
        return mNeckPostureManagerImpl.getSettingNeckStretch();
    }

}
