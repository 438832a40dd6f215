/*
 * Maps a search click id to a new Controller and returns null for any id it does not match, so
 * callers must check the result.
 */
package com.samsung.accessory.hearablemgr.core.searchable.command;

import android.content.Context;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;

public class ControllerFactory {
    private static final String TAG = "ControllerFactory";

    public static Controller create(Context context, String controllerClickId) {
        SearchLog.e(TAG, "controllerClickId: " + controllerClickId);
        // A switch on a null String throws NullPointerException. Each match builds a fresh
        // controller with no listener set yet.
        switch (controllerClickId) {
            case "layout_double_tap_side":
                return new DoubleTapSideController();
            case "layout_gaming_mode":
                return new GameModeController();
            case "layout_extra_high_ambient_sound":
                return new ExtraHighAmbientSoundController();
            case "layout_lock_touchpad_":
                return new BlockTouchesController();
        }
        SearchLog.e(TAG, "No action controller found for click id $controlClickId");
        return null;
    }
}
