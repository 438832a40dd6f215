package com.samsung.android.sdk.mobileservice.profile.result;

import com.samsung.android.sdk.mobileservice.profile.Profile;

/**
 * Stand-in for the account SDK's profile answer, which is not served; b is null when there is no
 * profile.
 */
public class ProfileResult {
    public final Profile b;

    public ProfileResult(Profile profile) {
        this.b = profile;
    }
}
