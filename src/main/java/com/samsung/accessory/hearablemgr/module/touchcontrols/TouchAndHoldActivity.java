/*
 * Holds touch-and-hold option constants and passes the Spotify readiness check through to
 * TouchpadActivity.
 */
package com.samsung.accessory.hearablemgr.module.touchcontrols;

import com.samsung.accessory.hearablemgr.module.mainmenu.TouchpadActivity;

public class TouchAndHoldActivity {
    public static final int OPTION_SPOTIFY = 4;
    public static final int OPTION_OTHERS_LEFT = 5;
    public static final int DEFAULT_TOUCHPAD_OPTION = 1;

    /**
     * Adds no logic of its own and returns TouchpadActivity's result unchanged.
     */
    public static boolean isReadySpotify() {
        return TouchpadActivity.isReadySpotify();
    }
}
