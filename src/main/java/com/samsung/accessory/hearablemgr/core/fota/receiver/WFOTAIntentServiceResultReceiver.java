/*
 * Forwards results from the Android result receiver to a plain listener. Results arrive through
 * the Handler given at construction and go to whichever listener `setResultReceiver` last stored.
 */
package com.samsung.accessory.hearablemgr.core.fota.receiver;

import android.os.Bundle;
import android.os.Handler;

public class WFOTAIntentServiceResultReceiver extends android.os.ResultReceiver {

    private ResultReceiver mReceiver;

    public interface ResultReceiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    public WFOTAIntentServiceResultReceiver(Handler handler) {
        super(handler);
    }

    public void setResultReceiver(ResultReceiver receiver) {
        mReceiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // A result that arrives before a listener is set, or after it is set to null, is dropped
        // rather than queued.
        if (mReceiver != null) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }
}
