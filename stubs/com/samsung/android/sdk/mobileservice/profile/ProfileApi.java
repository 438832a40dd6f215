package com.samsung.android.sdk.mobileservice.profile;

import android.util.Log;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionImpl;
import com.samsung.android.sdk.mobileservice.profile.result.ProfileResult;

/**
 * Stand-in for the account SDK's profile API, which is not served. Its session is never connected,
 * so every profile read answers with a failed status and no profile.
 */
public class ProfileApi {

    /** Status of a profile read; 1 is success. */
    public static class Status {
        private final int code;

        public Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** A profile read's status and profile. */
    public static class ProfileRead {
        private final Status status;
        private final Profile result;

        public ProfileRead(Status status, Profile result) {
            this.status = status;
            this.result = result;
        }

        public Status getStatus() {
            return status;
        }

        public Profile getResult() {
            return result;
        }
    }

    public final SeMobileServiceSessionImpl a;

    public ProfileApi(SeMobileServiceSessionImpl session) {
        this.a = session;
    }

    /** Logs the call of an API method. */
    public void a(String method) {
        Log.d("Popcorn_ProfileApiStandIn", method + "()");
    }

    /** Logs a failure of an API method. */
    public void c(String message) {
        Log.e("Popcorn_ProfileApiStandIn", message);
    }

    public ProfileResult d() {
        return new ProfileResult(null);
    }

    public ProfileRead getProfile() {
        return new ProfileRead(new Status(a != null && a.k() ? 1 : 0), null);
    }
}
