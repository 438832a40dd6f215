package app.gos;

import android.os.IInterface;

/**
 * Stand-in for the interface of the phone maker's game optimizing service, which is not served.
 */
public interface GosServiceInterface extends IInterface {

    String subscribeEvents(String json) throws android.os.RemoteException;
}
