package account;

import android.content.Context;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionFactory;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionImpl;

import java.util.HashMap;

import session.Callback;

/**
 * Holds the account service session the profile is read through, built by the account SDK for
 * its profile service. The callback hears how connecting ends: null once connected, else why not.
 */
public final class SeMobileServiceSessionWrapper {
    public final Context context;
    public final Callback callback;
    public SeMobileServiceSessionImpl session;

    public SeMobileServiceSessionWrapper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        this.session = new SeMobileServiceSessionFactory(context, new SeMobileServiceSession.ConnectionResultCallback() {
            @Override
            public void a(int reason) {
                callback.onResult("Session failed, reason: " + reason);
            }

            @Override
            public void b(HashMap services, boolean reconnected) {
                callback.onResult(null);
            }
        }).a("ProfileService").b();
    }
}
