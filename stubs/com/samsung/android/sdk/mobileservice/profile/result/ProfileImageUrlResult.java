package com.samsung.android.sdk.mobileservice.profile.result;

/**
 * Stand-in for the account SDK's profile picture answer, which is not served: a is the URL.
 */
public class ProfileImageUrlResult {
    public final String a;

    public ProfileImageUrlResult(String url) {
        this.a = url;
    }
}
