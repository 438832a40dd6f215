package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.popcornmgr.R;

/**
 * Inline cue suggesting the larger ear tips, shown once the time HomeActivityModel set has come.
 * The fit test checks the result; either button retires the cue.
 */
public class CardUsingBigger
extends InlineCueCard {
    private static final String SHOW_TIME = "preference_tipcards.using_bigger_card_show_time";

    public CardUsingBigger(Activity activity) {
        super(activity, R.string.card_using_bigger_desc, R.string.not_now, R.string.tutorial_card_start_btn_txt, FitTestActivity.class, null);
    }

    /**
     * The show time is set once at the first launch; a negative time means the cue was retired.
     */
    public static boolean needToShow() {
        long showTime = Preferences.getLong(SHOW_TIME, 0L);
        return showTime > 0L && System.currentTimeMillis() >= showTime;
    }

    @Override
    protected void retire() {
        Preferences.putLong(SHOW_TIME, -1L);
    }
}
