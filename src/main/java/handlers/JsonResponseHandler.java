package handlers;

import com.samsung.android.sdk.mobileservice.profile.ProfileApi;

import java.util.concurrent.Callable;

import profile.util.ProfileSessionHolder;

/**
 * Opens the profile API on the session that just connected; run on the background scheduler.
 */
public final class JsonResponseHandler implements Callable<Object> {
    @Override
    public final Object call() {
        return new ProfileApi(ProfileSessionHolder.session);
    }
}
