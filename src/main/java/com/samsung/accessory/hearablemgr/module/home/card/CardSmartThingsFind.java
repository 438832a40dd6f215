package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.popcornmgr.R;

/**
 * Inline cue introducing find my earbuds. Opening the finder from here or from the menu card
 * retires it, as does dismissing it.
 */
public class CardSmartThingsFind
extends InlineCueCard {
    private static final String SHOW_AGAIN = "preference_tipcards.smart_things_find_card_show_again";

    public CardSmartThingsFind(Activity activity) {
        super(activity, R.string.card_smart_things_find_desc, R.string.not_now, R.string.try_it, FindMyEarbudsActivity.class, SHOW_AGAIN);
    }

    public static boolean needToShow() {
        return e_2.B(SHOW_AGAIN, true);
    }
}
