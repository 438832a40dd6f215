package receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Carries the update service's results back to its listener on the handler's thread; results
 * that come while no listener is set are dropped.
 */
public final class FotaMessenger extends ResultReceiver {
    public FotaResultListener listener;

    public FotaMessenger(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            listener.onReceiveResult(resultCode, resultData);
        }
    }
}
