package com.samsung.android.sdk.mobileservice.common.exception;

/**
 * Stand-in for the account SDK's exception of the same name, which is not served.
 */
public class NotSupportedApiException extends Exception {
    public NotSupportedApiException(String message) {
        super(message);
    }
}
