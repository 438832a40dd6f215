/*
 * Application subclass holding this build's identifying constants (log tag prefix, signature
 * permission name, model codes and display name), plus static hooks for setting up and tearing
 * down the update provider and for obtaining an AomManager.
 */
package com.samsung.accessory.hearablemgr;

import android.app.Application;
import android.content.Context;

import com.samsung.accessory.hearablemgr.core.aom.AomManager;

public class ApplicationModel extends Application {
    static final String TAG_ = "Popcorn_";
    static final String PERMISSION_SIGNATURE = "com.samsung.accessory.popcornmgr.permission.SIGNATURE";
    public static final String MODEL_NAME = "SM-R175";
    /**
     * Model code equal to MODEL_NAME without its leading "SM-".
     */
    static final String S_MODEL_NAME = "R175";
    public static final String DEVICE_NAME = "Galaxy Buds+";

    public static void initFotaProviderApplication(Context context) {
    }

    static void terminateFotaProviderApplication(Application application) {
    }

    static AomManager getAomManager(Context context) {
        return null;
    }
}
