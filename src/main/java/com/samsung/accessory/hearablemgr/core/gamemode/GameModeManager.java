package com.samsung.accessory.hearablemgr.core.gamemode;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.accessory.hearablemgr.Application;

/**
 * Gaming mode lowers the earbuds' latency while the phone's game service reports a game in front;
 * it is offered only where that service is installed and new enough.
 */
public final class GameModeManager {
    public static final String GAME_SERVICE_PACKAGE = "com.samsung.android.game.gos";

    private GameModeManager() {
    }

    /**
     * Below Android 10 the game service must be version 253600000 or later to report game
     * changes; from Android 10 on any version does.
     */
    public static boolean isSupportDevice() {
        long versionCode;
        try {
            PackageInfo info = Application.getContext().getPackageManager().getPackageInfo(GAME_SERVICE_PACKAGE, 0);
            versionCode = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return Build.VERSION.SDK_INT >= 29 || versionCode >= 253600000L;
    }
}
