package com.samsung.android.sdk.mobileservice;

import android.content.Context;

import java.util.HashSet;

/**
 * Stand-in for the account SDK's session builder, which is not served: a() names a wanted
 * service, d is the app id, and b() builds the session.
 */
public class SeMobileServiceSessionFactory {
    public final Context context;
    public final SeMobileServiceSession.ConnectionResultCallback callback;
    public final HashSet<String> services = new HashSet<>();
    public String d;

    public SeMobileServiceSessionFactory(Context context, SeMobileServiceSession.ConnectionResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public SeMobileServiceSessionFactory a(String serviceName) {
        services.add(serviceName);
        return this;
    }

    /**
     * The phone has no account service, so connecting tells the callback at once that it failed
     * (reason 1, service unavailable).
     */
    public SeMobileServiceSessionImpl b() {
        return new SeMobileServiceSessionImpl() {
            @Override
            public void b() {
                super.b();
                callback.a(1);
            }
        };
    }
}
