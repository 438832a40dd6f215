package com.samsung.android.sdk.bixby2.action;

/**
 * Stand-in for the voice assistant SDK's answer channel, which is not served. The assistant hands
 * one to each voice action; the action answers once with its JSON result.
 */
public interface ResponseCallback {
    void onComplete(String result);
}
