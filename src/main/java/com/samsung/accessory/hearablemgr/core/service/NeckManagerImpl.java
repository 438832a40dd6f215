/*
 * Implements the neck-posture manager interface with no behavior: the constructor ignores its
 * arguments, every callback does nothing, and every query returns null or false. Callers reach it
 * only through NeckPostureManager's forwarding methods.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.samsung.sensor.hptlib.Calibrator;
import com.samsung.sensor.hptlib.EarbudsContextDetector;

class NeckManagerImpl implements INeckPostureManagerImpl {
    private static final String TAG = "Popcorn_NeckManagerImpl";

    public NeckManagerImpl(Context context, CoreService coreService, SppConnectionManager sppConnectionManager) {

    }

    @Override
    public void onSppConnectionManagerStateChanged(BluetoothDevice device, int state) {

    }

    @Override
    public void onSettingUpdated(String strAddress, boolean isOn) {

    }

    @Override
    public void destroy() {

    }

    /**
     * Callers of NeckPostureManager.getNeckCalibrator receive this null and must handle a missing
     * calibrator.
     */
    @Override
    public Calibrator getCalibrator() {
        return null;
    }

    @Override
    public EarbudsContextDetector getContextDetector() {
        return null;
    }

    @Override
    public boolean isCalibrationData() {
        return false;
    }

    @Override
    public boolean getSettingNeckStretch() {
        return false;
    }


}
