/*
 * Static Bixby hooks: startBixby and the wakeup-keyword sender do no work, and getLaunchClass
 * returns null, so callers get no launch target.
 */
package com.samsung.accessory.hearablemgr.core.aom;

import android.content.Context;

import com.samsung.accessory.hearablemgr.core.service.CoreService;

public class AomManagerModel {
    public static void startBixby(Context context, CoreService coreService) {
    }

    public static Class<?> getLaunchClass() {
        return null;
    }

    public static void sendSPPMessageBixbyWakeupKeyword(Context context, CoreService coreService) {
    }
}
