/*
 * Supplies home-screen decisions and helpers: it maps earbud color codes to names and drawable
 * images, builds the fixed card list, and picks the one tip card to show next by priority. It also
 * runs firmware-update checks when the screen resumes. Every method is static and keeps no state
 * of its own. They read preferences, the core service connection and the FOTA utility status, and
 * initCardShowTime writes one preference timestamp.
 */
package com.samsung.accessory.hearablemgr.module.home;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.core.fota.manager.WFOTAMainManager;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;
import com.samsung.accessory.hearablemgr.module.home.card.Card;
import com.samsung.accessory.hearablemgr.module.home.card.CardAmbientSound;
import com.samsung.accessory.hearablemgr.module.home.card.CardCleaning;
import com.samsung.accessory.hearablemgr.module.home.card.CardFota;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenu;
import com.samsung.accessory.hearablemgr.module.home.card.CardOobeTips;
import com.samsung.accessory.hearablemgr.module.home.card.CardRecommendWidget;
import com.samsung.accessory.hearablemgr.module.home.card.CardSmartThingsFind;
import com.samsung.accessory.hearablemgr.module.home.card.CardTouchControls;
import com.samsung.accessory.hearablemgr.module.home.card.CardUsingBigger;

import java.util.ArrayList;

import fota.WfotaMainManager;
import seccompat.android.util.Log;

public class HomeActivityModel {
    private static final String TAG = "Popcorn_HomeActivityModel";

    /**
     * Color codes shared by both mapping methods below. A new code needs a case in each, or it
     * maps to null and to the white image.
     */
    private static final int EARBUD_COLOR_BLUE = 0x0102;
    private static final int EARBUD_COLOR_PINK = 0x0103;
    private static final int EARBUD_COLOR_BLACK = 0x0104;
    private static final int EARBUD_COLOR_WHITE = 0x0105;
    private static final int EARBUD_COLOR_THOM_BROWNE = 0x0106;
    private static final int EARBUD_COLOR_RED = 0x0107;
    private static final int EARBUD_COLOR_DEEP_BLUE = 0x0108;
    private static final int EARBUD_COLOR_OLYMPIC = 0x0109;
    private static final int EARBUD_COLOR_PURPLE = 0x010A;

    /**
     * Returns a lowercase name for a known color code, so 0x0106 gives "tb". Any other code
     * returns null, so callers must handle null.
     */
    public static String toStringDeviceColor(int color) {
        switch (color) {
        case EARBUD_COLOR_BLUE:
            return "blue";
        case EARBUD_COLOR_PINK:
            return "pink";
        case EARBUD_COLOR_BLACK:
            return "black";
        case EARBUD_COLOR_WHITE:
            return "white";
        case EARBUD_COLOR_DEEP_BLUE:
            return "deep_blue";
        case EARBUD_COLOR_PURPLE:
            return "purple";
        case EARBUD_COLOR_RED:
            return "red";
        case EARBUD_COLOR_THOM_BROWNE:
            return "tb";
        case EARBUD_COLOR_OLYMPIC:
            return "olympic";
        }

        return null;
    }

    /**
     * Builds a new list on each call, in display order: ambient sound, touch controls, then menu.
     * Tip cards are not included; selectNextTipCardClass chooses them separately.
     */
    static ArrayList<Card> createCardList(final HomeActivity activity) {
        ArrayList<Card> cards = new ArrayList<>();
        cards.add(new CardAmbientSound(activity));
        cards.add(new CardTouchControls(activity));
        cards.add(new CardMenu(activity));
        return cards;
    }

    static ArrayList<Card> updateCardList(final HomeActivity activity, final ArrayList<Card> oldCards) {
        return oldCards;
    }

    /**
     * Tests tip cards in a fixed priority and returns the class of the first whose needToShow
     * check passes. A pending firmware update therefore outranks every other tip. Returns null
     * when none apply, and reordering the branches changes which tip wins when several are due.
     */
    static Class<? extends Card> selectNextTipCardClass(final HomeActivity activity) {
        if (CardFota.needToShow()) {
            return CardFota.class;
        } else if (CardOobeTips.needToShow(activity)) {
            return CardOobeTips.class;
        } else if (CardSmartThingsFind.needToShow()) {
            return CardSmartThingsFind.class;
        } else if (CardRecommendWidget.needToShow(activity)) {
            return CardRecommendWidget.class;
        } else if (CardCleaning.needToShow()) {
            return CardCleaning.class;
        } else if (CardUsingBigger.needToShow()) {
            return CardUsingBigger.class;
        }
        return null;
    }

    // FOTA
    static void onResumeForFota(final HomeActivity activity) {
        // Screen state is handed to notification first. A background update is then started only
        // while connected and while no FOTA process is running, so a running update is not started
        // again from here.
        WFOTAMainManager.getInstance().fotaScreenInToNotification(activity);
        if (Application.getCoreService().isConnected() && !WFotaUtil.getFOTAProcessIsRunning()) {
            WfotaMainManager.getInstance().runBackgroundFotaUpdate();
        }
    }

    static void checkFotaStatus(final HomeActivity activity) {
        Log.d(TAG, "checkFota status");
        int fotaStatus = WFotaUtil.getFOTAStatus();
        // Only status codes 3 and 6 need action. With a live connection and a running process, the
        // progress screen reopens at that status; otherwise the exceptional-status handling runs.
        if (fotaStatus == 3 || fotaStatus == 6) {
            if (Application.getCoreService().isConnected() && WFotaUtil.getFOTAProcessIsRunning()) {
                WfotaMainManager.getInstance().startProgressActivity(activity, fotaStatus);
            } else {
                WfotaMainManager.checkFotaExceptionalStatus();
            }
        }
    }

    static void backGroundFotaAgree(final HomeActivity activity) {
    }

    /**
     * Opens the progress screen at the stored status without the connection check that
     * checkFotaStatus makes.
     */
    static void emergencyFota(final HomeActivity activity) {
        int fotaStatus = WFotaUtil.getFOTAStatus();
        WfotaMainManager.getInstance().startProgressActivity(activity, fotaStatus);
    }

    // Card Using Bigger
    static void initCardShowTime() {
        HomeActivityModelCommon.initCardShowTime();

        // 7*24*60*60*1000 = 604,800,000 ms (one week), which fits in an int. Debuggable builds use
        // 0 so the card is due at once.
        long USING_BIGGER_SHOW_TIME = Application.isDebuggable ? 0 : 7 * 24 * 60 * 60 * 1000;
        long usingBiggerCardShowTime = Preferences.getLong("preference_tipcards.using_bigger_card_show_time", 0L);
        // A stored 0 means no time has been set yet, so the time is written only once and later
        // calls keep it. For example, a first run at time T stores T + 604,800,000.
        if (usingBiggerCardShowTime == 0L) {
            long nextShowTime = System.currentTimeMillis() + USING_BIGGER_SHOW_TIME;
            Log.d(TAG, "CardUsingBigger : nextShowTime=" + UiUtil.millisToString(nextShowTime));
            Preferences.putLong("preference_tipcards.using_bigger_card_show_time", nextShowTime);
        }
    }

    // util
    public static int getDeviceImageResource(Integer deviceColor) {
        // A null argument falls back to the stored earbud color code. Codes not listed here,
        // including white and olympic, get the white image.
        switch (deviceColor == null ? HomeActivityModelCommon.getEarBudsColorCode() : deviceColor) {
        case EARBUD_COLOR_BLACK:
            return R.drawable.home_image_black;
        case EARBUD_COLOR_PURPLE:
            return R.drawable.home_image_purple;
        case EARBUD_COLOR_DEEP_BLUE:
            return R.drawable.home_image_deep_blue;
        case EARBUD_COLOR_BLUE:
            return R.drawable.home_image_blue;
        case EARBUD_COLOR_RED:
            return R.drawable.home_image_red;
        case EARBUD_COLOR_PINK:
            return R.drawable.home_image_pink;
        case EARBUD_COLOR_THOM_BROWNE:
            return R.drawable.home_image_tb;
        }

        // default
        return R.drawable.home_image_white;
    }
}
