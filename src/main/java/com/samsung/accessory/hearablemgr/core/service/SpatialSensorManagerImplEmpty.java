/*
 * Stands in as an ISpatialSensorManagerImpl for when spatial sensing is unavailable: isSupported
 * returns false, getGyroCalibrator returns null, and the other callbacks only log a warning or do
 * nothing. Callers must therefore check for the null calibrator.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import seccompat.android.util.Log;

class SpatialSensorManagerImplEmpty implements ISpatialSensorManagerImpl {
    private static final String TAG = "Popcorn_SpatialSensorManagerImplEmpty";

    // CONSTRUCTOR
    public SpatialSensorManagerImplEmpty(Context context, CoreService service, SppConnectionManager sppConnectionManager) {
    }

    // CONSTRUCTOR

    // INTERFACE - ISpatialSensorManagerImpl

    @Override
    public boolean isSupported(Context context) {
        Log.w(TAG, "isSupported() : not support : " + false);
        return false;
    }

    @Override
    public IGyroCalibrator getGyroCalibrator() {
        // Returning null means any caller that uses the calibrator has to null-check the result
        // before calling it.
        Log.w(TAG, "getGyroCalibrator() : not support : " + null);
        return null;
    }

    /**
     * Connection changes are ignored and no state is kept, so destroy has nothing to release
     * either.
     */
    @Override
    public void onSppConnectionManagerStateChanged(BluetoothDevice device, int state) {
    }

    @Override
    public void notifySpatialAudioSettingUpdated(boolean isOn) {
        Log.w(TAG, "notifySpatialAudioSettingUpdated() : not support : " + isOn);
    }

    @Override
    public void notifySpatialAudioHeadTrackingSettingUpdated(boolean isOn) {
    }

    @Override
    public void destroy() {
    }

    // INTERFACE - ISpatialSensorManagerImpl
}
