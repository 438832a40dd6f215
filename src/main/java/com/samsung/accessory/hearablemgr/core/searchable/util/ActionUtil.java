package com.samsung.accessory.hearablemgr.core.searchable.util;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;
import com.samsung.accessory.hearablemgr.core.searchable.view.SettingsItem;

/**
 * What a tap on a search result does: opens the item's screen, marked as launched from search
 * with the item's click id so that screen can highlight the setting.
 */
public class ActionUtil {
    private static final String TAG = "Popcorn_ActionUtil";

    /**
     * Taps closer together than this count as one, so a double tap does not open a screen twice
     * or flip a switch back.
     */
    private static final long CLICK_INTERVAL_MILLIS = 600;
    private static long lastClickTime = 0;

    public static synchronized boolean canClickMainItem() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL_MILLIS) {
            SearchLog.d(TAG, "canClickMainItem : too soon");
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * The item's fragment field names the class to open. A Fragment is shown inside the host
     * Navigator uses for fragments; any other class is started as an activity.
     */
    public static void onSettingsItemClick(Context context, SettingsItem item) {
        SearchLog.i(TAG, "onSettingsItemClick : " + item);
        if (TextUtils.isEmpty(item.getFragment())) {
            SearchLog.e(TAG, "onSettingsItemClick : no target");
            return;
        }
        Class<?> target;
        try {
            target = Class.forName(item.getFragment());
        } catch (ClassNotFoundException e) {
            SearchLog.e(TAG, "onSettingsItemClick : " + e.getMessage());
            return;
        }
        if (Fragment.class.isAssignableFrom(target)) {
            Navigator.startSearchFragment(context, target, (Intent intent) -> {
                intent.putExtra(SearchUtil.LAUNCH_TYPE_SEARCH, true);
                intent.putExtra(SearchUtil.CLICK_ID, item.getClickId());
            }, true);
        } else {
            Navigator.startSearchActivityWithClickID(context, target, item.getClickId());
        }
    }
}
