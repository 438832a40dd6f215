package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;

import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;
import com.samsung.accessory.popcornmgr.R;

/**
 * Inline cue shown while a software update for the earbuds is waiting. The action opens the
 * update progress; later only hides the cue until the next refresh.
 */
public class CardFota
extends InlineCueCard {
    public CardFota(Activity activity) {
        super(activity, R.string.card_fota_desc, R.string.later, R.string.update, null, null);
    }

    public static boolean needToShow() {
        return WFotaUtil.getCheckFotaUpdate();
    }

    @Override
    protected void onAction() {
        CardFotaUtil.actionOk(this.activity);
    }
}
