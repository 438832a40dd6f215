package com.samsung.android.sdk.mobileservice;

/**
 * Stand-in for the account SDK's service session, which is not served. The callback hears a() with
 * a failure reason or b() with the connected services.
 */
public interface SeMobileServiceSession {
    interface ConnectionResultCallback {
        void a(int reason);

        void b(java.util.HashMap services, boolean reconnected);
    }
}
