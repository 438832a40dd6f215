package profile;

import com.samsung.android.sdk.mobileservice.profile.ProfileApi;

/**
 * Waits for the account's profile API: profileApi is set before onResult, which gets null on
 * success or the failure reason.
 */
public abstract class ProfileCallback {

    public ProfileApi profileApi;

    public abstract void onResult(String failureReason);
}
