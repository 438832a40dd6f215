package com.sybebex.app.signin.sasdk.response;

import android.os.Bundle;

/**
 * Stand-in for the account sign-in SDK's answer callback: the SDK hands over its result bundle
 * ("result" and the like).
 */
public interface ISaSDKResponse {
    void onResponseReceived(Bundle data);
}
