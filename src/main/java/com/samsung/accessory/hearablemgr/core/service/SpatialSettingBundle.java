/*
 * Keeps spatial-audio settings in one Bundle: a manager version number, the main spatial-audio
 * flag and the head-tracking flag, seeded from the service's earbuds info when constructed. The
 * Internal setters overwrite values silently. setHeadTracking also broadcasts the whole Bundle
 * through onChanged when the stored value changes. get hands out the live Bundle rather than a
 * copy, so callers see later updates.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;

import seccompat.android.util.Log;

class SpatialSettingBundle {

    public static final String ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED = "com.samsung.accessory.hearablemgr.core.service.SpatialSettingBundle.ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED";
    public static final String EXTRA_BUNDLE = "extra_bundle";
    protected static final String EXTRA_MANAGER_VERSION = "extra_manager_version";
    public static final String EXTRA_MAIN_SETTING = "extra_main_setting";
    protected static final String EXTRA_HEAD_TRACKING = "extra_head_tracking";
    private static final String TAG = "Popcorn_SpatialSettingBundle";

    private final Bundle mBundle = new Bundle();

    SpatialSettingBundle(CoreService service) {
        // Stored first so every broadcast Bundle carries this version number under
        // EXTRA_MANAGER_VERSION.
        mBundle.putInt(EXTRA_MANAGER_VERSION, 2023111651);
        setMainSettingInternal(service.getEarBudsInfo().spatialAudio);
        setHeadTrackingInternal(service.getEarBudsInfo().spatialAudioHeadTracking);
    }

    Bundle get() {
        return mBundle;
    }

    void setMainSettingInternal(boolean isOn) {
        mBundle.putBoolean(EXTRA_MAIN_SETTING, isOn);
    }

    void setHeadTrackingInternal(boolean isOn) {
        mBundle.putBoolean(EXTRA_HEAD_TRACKING, isOn);
    }

    void setHeadTracking(boolean isOn) {
        // The old value is read before overwriting, so the change check can compare it with the
        // new one; null means the key was never set.
        Boolean isOnOld = getNullableBoolean(mBundle, EXTRA_HEAD_TRACKING);
        mBundle.putBoolean(EXTRA_HEAD_TRACKING, isOn);
        checkIsOnChanged(isOnOld, isOn);
    }


    private <T> void checkIsOnChanged(T isOnOld, T isOnNew) {
        // Autoboxed booleans are the shared Boolean.TRUE/FALSE instances, so != compares values:
        // old true and new false broadcasts, while true and true does not.
        if (isOnOld == null || isOnOld != isOnNew) {
            onChanged();
        }
    }

    void onChanged() {
        Log.d(TAG, "onChanged()");
        Intent intent = new Intent(ACTION_SPATIAL_AUDIO_SETTING_BUNDLE_UPDATED);
        intent.putExtra(EXTRA_BUNDLE, mBundle);
        Util.sendPermissionBroadcast(Application.getContext(), intent);
    }


    private static Boolean getNullableBoolean(final Bundle bundle, final String key) {
        // Returns null for an absent key so a first write always counts as a change.
        return bundle.containsKey(key) ? bundle.getBoolean(key, false) : null;
    }


    void printToLog() {
        printBundle(mBundle);
    }

    protected static void printBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            Log.d(TAG, "printBundle() : " + key + " = " + bundle.get(key));
        }
    }
}
