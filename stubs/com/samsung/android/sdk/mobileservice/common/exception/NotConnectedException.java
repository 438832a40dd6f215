package com.samsung.android.sdk.mobileservice.common.exception;

/**
 * Stand-in for the account SDK's exception of the same name, which is not served.
 */
public class NotConnectedException extends Exception {
    public NotConnectedException(String message) {
        super(message);
    }
}
