package com.samsung.accessory.fotaprovider;

/**
 * Stand-in for the firmware provider SDK's automatic update setting: never, or over Wi-Fi only.
 */
public enum AutoUpdateState {
    NEVER,
    WIFI_ONLY
}
