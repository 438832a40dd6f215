package receiver;

import android.os.Bundle;

/**
 * Gets the results the update service sends back through a FotaMessenger.
 */
public interface FotaResultListener {
    void onReceiveResult(int resultCode, Bundle resultData);
}
