package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.popcornmgr.R;

/**
 * Inline cue on keeping the earbuds clean, with a link to the tips. Either button retires it.
 */
public class CardCleaning
extends InlineCueCard {
    private static final String SHOW_AGAIN = "preference_tipcards.cleaning_card_show_again";

    public CardCleaning(Activity activity) {
        super(activity, R.string.card_cleaning_desc, R.string.not_now, R.string.view_tips, TipsAndUserManualActivity.class, SHOW_AGAIN);
    }

    public static boolean needToShow() {
        return e_2.B(SHOW_AGAIN, true);
    }
}
