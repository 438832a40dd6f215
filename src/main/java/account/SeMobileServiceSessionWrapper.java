package account;

import android.content.Context;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionImpl;

import session.Callback;

/**
 * Holds the account service session the profile is read through. The phone's account service is
 * not one the plugin can bind here, so no session is opened: session stays null, which callers
 * report, and the callback hears that the service is missing.
 */
public final class SeMobileServiceSessionWrapper {
    public final Context context;
    public final Callback callback;
    public SeMobileServiceSessionImpl session;

    public SeMobileServiceSessionWrapper(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        callback.onResult("service unavailable");
    }
}
