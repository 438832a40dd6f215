package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.popcornmgr.R;

/**
 * Inline cue pointing a new user to the tips and user manual. Either button retires it.
 */
public class CardOobeTips
extends InlineCueCard {
    private static final String SHOW_AGAIN = "preference_tipcards.oobe_tips_card_show_again";

    public CardOobeTips(Activity activity) {
        super(activity, R.string.card_oobe_tips_desc, R.string.not_now, R.string.view_tips, TipsAndUserManualActivity.class, SHOW_AGAIN);
    }

    /**
     * Shown from the first launch until the user acts on it.
     */
    public static boolean needToShow(Activity activity) {
        return e_2.B(SHOW_AGAIN, true);
    }
}
