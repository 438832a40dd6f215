/*
 * Routes spatial-audio sensor calls to a single implementation object that the constructor picks
 * and keeps in a final field. Package code calls the underscore instance methods, and each
 * forwards unchanged to that object. Public static helpers reach the instance through
 * Application.getCoreService().getSpatialSensorManager() and then call the matching underscore
 * method.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.samsung.accessory.hearablemgr.Application;

public class SpatialSensorManager {
    /**
     * Assigned once in the constructor; every instance method delegates to it, so swapping
     * behaviour means changing only the constructor.
     */
    private final ISpatialSensorManagerImpl mSpatialSensorManagerImpl;

    /**
     * Prefixed with this class's fully qualified name, keeping the action string distinct from
     * others in the app.
     */
    public static final String ACTION_SPATIAL_AUDIO_SETTING_UPDATED
            = SpatialSensorManager.class.getName() + ".ACTION_SPATIAL_AUDIO_SETTING_UPDATED";
    public static final String EXTRA_VALUE = "extra_value";
    public static final String EXTRA_HEAD_TRACKING = "extra_head_tracking";

    SpatialSensorManager(Context context, CoreService service, SppConnectionManager sppConnectionManager) {
        // Always builds SpatialSensorManagerImplEmpty, handing on the context, service and
        // connection manager unchanged.
        mSpatialSensorManagerImpl = new SpatialSensorManagerImplEmpty(context, service, sppConnectionManager);
    }

    void onSppConnectionManagerStateChanged(BluetoothDevice device, int state) {
        mSpatialSensorManagerImpl.onSppConnectionManagerStateChanged(device, state);
    }

    public void destroy() {
        mSpatialSensorManagerImpl.destroy();
    }

    void _notifySpatialAudioSettingUpdated(boolean spatialAudioEnabled) {
        mSpatialSensorManagerImpl.notifySpatialAudioSettingUpdated(spatialAudioEnabled);
    }

    boolean _isSupported(Context context) {
        return mSpatialSensorManagerImpl.isSupported(context);
    }

    IGyroCalibrator _getGyroCalibrator() {
        return mSpatialSensorManagerImpl.getGyroCalibrator();
    }

    /**
     * Each static helper looks up the manager on every call, so it acts on whatever instance the
     * core service holds at that moment.
     */
    public static void notifySpatialAudioSettingUpdated(boolean spatialAudioEnabled) {
        Application.getCoreService().getSpatialSensorManager()._notifySpatialAudioSettingUpdated(spatialAudioEnabled);
    }

    public static void notifySpatialAudioHeadTrackingSettingUpdate(boolean spatialAudioHeadTrackingEnabled) {
        Application.getCoreService().getSpatialSensorManager()._notifySpatialAudioHeadTrackingSettingUpdate(spatialAudioHeadTrackingEnabled);
    }

    void _notifySpatialAudioHeadTrackingSettingUpdate(boolean spatialAudioHeadTrackingEnabled) {
        mSpatialSensorManagerImpl.notifySpatialAudioHeadTrackingSettingUpdated(spatialAudioHeadTrackingEnabled);
    }

    public static boolean isSupported(Context context) {
        return Application.getCoreService().getSpatialSensorManager()._isSupported(context);
    }

    public static IGyroCalibrator getGyroCalibrator() {
        return Application.getCoreService().getSpatialSensorManager()._getGyroCalibrator();
    }

}
