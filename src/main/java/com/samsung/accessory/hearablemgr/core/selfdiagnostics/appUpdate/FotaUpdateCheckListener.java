/*
 * Asks the FOTA provider whether an update exists for this context's package and forwards the
 * integer result to an IFotaUpdateListener. The callback is one static object, so the result
 * reaches whichever listener the most recent constructor stored, which need not belong to the
 * instance that made the request.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate;

import android.content.Context;

import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.fotaprovider.UpdateChecker;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

public class FotaUpdateCheckListener {
    private final static String TAG = "FotaUpdateCheckListener";
    /**
     * Static, so each new instance overwrites it for all instances; while it is null, onChecked
     * only logs the result.
     */
    private static IFotaUpdateListener fotaUpdateListener = null;
    private Context context = null;

    public FotaUpdateCheckListener(Context context, IFotaUpdateListener listener) {
        this.context = context;
        fotaUpdateListener = listener;
    }

    public void requestForFotaCheck(){
        SDLog.d(TAG,"requestForFotaCheck","Package name: "+context.getPackageName());
        FotaProviderEventHandler.checkNewUpdate(Application.getContext(),
                context.getPackageName(), updateCheckerCallback);
    }

    private final static UpdateChecker.UpdateCheckerCallback updateCheckerCallback = new UpdateChecker.UpdateCheckerCallback() {
        @Override
        public void onChecked(int result) {
            SDLog.i(TAG,"UpdateChecker.UpdateCheckerCallback.onChecked","FOTA version check result: " + result);

            if(fotaUpdateListener != null){
                fotaUpdateListener.onFotaUpdateChecked(result);
            }else {
                SDLog.i(TAG,"FotaUpdateCheckListener.onChecked", "fotaUpdateListener is null");
            }
        }
    };
}
