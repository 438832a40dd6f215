/*
 * Forwards each result posted to this Android ResultReceiver to the callback given to
 * setResultReceiver.
 */
package com.samsung.accessory.hearablemgr.core.fota.receiver;

import android.os.Bundle;
import android.os.Handler;

public class FOTAIntentServiceResultReceiver extends android.os.ResultReceiver {
    private ResultReceiver mReceiver;

    public interface ResultReceiver {
        void onReceiveResult(int resultCode, Bundle resultData);
    }

    public FOTAIntentServiceResultReceiver(Handler handler) {
        super(handler);
    }

    public void setResultReceiver(ResultReceiver receiver) {
        mReceiver = receiver;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Results that arrive before a callback is set, or after it is set to null, are dropped.
        if (mReceiver != null) {
            mReceiver.onReceiveResult(resultCode, resultData);
        }
    }
}
