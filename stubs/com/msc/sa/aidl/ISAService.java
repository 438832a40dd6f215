/*
 * Unlike an AIDL proxy, which sends each call through the binder, asInterface here returns a local
 * object: registration gives null, and unregister and token requests give false.
 */
package com.msc.sa.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the account app's sign-in service interface. The account app can't be had: the
 * stand-in it hands out refuses every request, so the app stays signed out.
 */
public interface ISAService extends IInterface {
    String registerCallback(String clientId, String clientSecret, String packageName, ISACallback callback) throws RemoteException;

    boolean unregisterCallback(String registrationCode) throws RemoteException;

    boolean requestAccessToken(int requestId, String registrationCode, Bundle data) throws RemoteException;

    abstract class Stub {
        public static ISAService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new ISAService() {
                @Override
                public String registerCallback(String clientId, String clientSecret, String packageName, ISACallback callback) {
                    return null;
                }

                @Override
                public boolean unregisterCallback(String registrationCode) {
                    return false;
                }

                @Override
                public boolean requestAccessToken(int requestId, String registrationCode, Bundle data) {
                    return false;
                }

                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
