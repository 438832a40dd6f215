/*
 * Sets up the FOTA accessory controller by filling the base class's connection, request and
 * server-util slots with this app's own implementations, right after the base constructor runs.
 */
package com.samsung.accessory.hearablemgr.core.fota.manager;

import com.samsung.accessory.fotaprovider.AccessoryController;

import seccompat.android.util.Log;

public class FotaController extends AccessoryController {
    private static final String TAG = "Popcorn_FotaController";

    public FotaController() {
        super();
        Log.d(TAG, "FotaController()");
        connectionController = new FotaConnectionController();
        requestController = new FotaRequestController();
        accessoryUtil = new FotaServerUtil();
    }
}
