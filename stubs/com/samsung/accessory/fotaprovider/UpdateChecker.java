package com.samsung.accessory.fotaprovider;

/**
 * Stand-in for the firmware provider SDK's update check, which is not served: the provider
 * answers a check through this callback (-1 failed, 1 newer firmware, anything else up to date).
 */
public class UpdateChecker {
    public interface UpdateCheckerCallback {
        void onChecked(int result);
    }
}
