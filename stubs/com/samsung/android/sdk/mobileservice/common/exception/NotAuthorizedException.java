package com.samsung.android.sdk.mobileservice.common.exception;

/**
 * Stand-in for the account SDK's exception of the same name, which is not served.
 */
public class NotAuthorizedException extends Exception {
    public NotAuthorizedException(String message) {
        super(message);
    }
}
