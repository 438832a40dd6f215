/*
 * A head-tracking backend reports whether the phone supports it and which gyro calibrator it
 * offers, and is told of serial link state changes and of spatial audio and head-tracking
 * switches.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * What SpatialSensorManager asks of the phone's head-tracking support.
 */
interface ISpatialSensorManagerImpl {
    boolean isSupported(Context context);

    IGyroCalibrator getGyroCalibrator();

    void onSppConnectionManagerStateChanged(BluetoothDevice device, int state);

    void notifySpatialAudioSettingUpdated(boolean isOn);

    void notifySpatialAudioHeadTrackingSettingUpdated(boolean isOn);

    void destroy();
}
