package com.samsung.android.sdk.mobileservice;

import android.os.RemoteException;

/**
 * Stand-in for the account SDK's service session, which is not served. The phone has no account
 * service to bind, so the session never connects and no service is available.
 */
public class SeMobileServiceSessionImpl {

    /** The profile service of a connected session. */
    public interface ProfileService {
        /** Address of the profile picture. */
        String r1() throws RemoteException;
    }

    private boolean connected;

    /** Asks to connect; without the account service the session stays disconnected. */
    public void b() {
        connected = false;
    }

    /** Disconnects. */
    public void c() {
        connected = false;
    }

    /** Whether the profile API is supported by the account service. */
    public boolean i() {
        return false;
    }

    /** Whether the account service is there at all. */
    public boolean j() {
        return false;
    }

    public boolean k() {
        return connected;
    }

    /** The connected profile service; none is ever connected here. */
    public ProfileService f() {
        return null;
    }
}
