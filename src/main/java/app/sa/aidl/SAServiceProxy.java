/*
 * Client-side proxy for the remote account service. Each method writes the interface token and its
 * arguments into a request Parcel in a fixed order, makes a blocking transact call with that
 * method's code, rethrows any remote exception through readException, and then reads the reply.
 * Both parcels are recycled in finally, even when the call throws.
 */
package app.sa.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.util.HolderWrapper;

public final class SAServiceProxy implements SAService {
    public final IBinder remote;

    public SAServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Uses code 1 and writes appId, an empty string, scope and the holder binder, so the service
     * can answer later through call 1 of holder's onTransact. Returns the reply string.
     */
    public final String requestAccessToken(String appId, String scope, HolderWrapper holder) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            parcelObtain.writeString(appId);
            parcelObtain.writeString("");
            parcelObtain.writeString(scope);
            parcelObtain.writeStrongInterface(holder);
            remote.transact(1, parcelObtain, parcelObtain2, 0);
            parcelObtain2.readException();
            return parcelObtain2.readString();
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }

    public final boolean sendBundleRequest(String serviceId, Bundle bundle) throws RemoteException {
        boolean z = true;
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            // A 1 is written before serviceId and again before the bundle; the service reads the
            // arguments in exactly this order, using code 3.
            parcelObtain.writeInt(1);
            parcelObtain.writeString(serviceId);
            parcelObtain.writeInt(1);
            bundle.writeToParcel(parcelObtain, 0);
            remote.transact(3, parcelObtain, parcelObtain2, 0);
            parcelObtain2.readException();
            // Any non-zero reply int means true.
            if (parcelObtain2.readInt() == 0) {
                z = false;
            }
            return z;
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }

    public final boolean revokeAccess(String serviceId) throws RemoteException {
        boolean z = true;
        Parcel parcelObtain = Parcel.obtain();
        Parcel parcelObtain2 = Parcel.obtain();
        try {
            parcelObtain.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            parcelObtain.writeString(serviceId);
            // Uses code 2 and is called from SACallbackStub after a token reply; returns whether
            // the reply int is non-zero.
            remote.transact(2, parcelObtain, parcelObtain2, 0);
            parcelObtain2.readException();
            if (parcelObtain2.readInt() == 0) {
                z = false;
            }
            return z;
        } finally {
            parcelObtain2.recycle();
            parcelObtain.recycle();
        }
    }
}
