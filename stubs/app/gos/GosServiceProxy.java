package app.gos;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the binder proxy of the phone maker's game optimizing service, which is not
 * served: it sends the subscription over the given binder and returns the service's answer.
 */
public class GosServiceProxy implements GosServiceInterface {

    private static final String DESCRIPTOR = "com.samsung.android.game.gos.IGosService";
    private static final int TRANSACTION_SUBSCRIBE_EVENTS = IBinder.FIRST_CALL_TRANSACTION;

    private final IBinder remote;

    public GosServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String subscribeEvents(String json) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(json);
            remote.transact(TRANSACTION_SUBSCRIBE_EVENTS, data, reply, GosServiceConstants.FLAGS);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
