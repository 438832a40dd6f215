package callback;

import callbacks.ProfileResultCallback;

import profile.util.ProfileCallback;
import profile.util.ProfileData;
import profile.util.ProfileNamePair;

/**
 * Turns the fetched ProfileData into the name and picture pair the account row shows.
 */
public final class ProfileCallbackHolder implements ProfileResultCallback {
    public final ProfileCallback updater;

    public ProfileCallbackHolder(ProfileCallback updater) {
        this.updater = updater;
    }

    @Override
    public final void onResult(Object result) {
        ProfileData data = (ProfileData) result;
        updater.onResult(new ProfileNamePair(data.accountName, data.imageUrl));
    }
}
