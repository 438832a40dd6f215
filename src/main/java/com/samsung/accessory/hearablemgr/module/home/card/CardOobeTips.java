package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.popcornmgr.R;

import card.CardCallback;
import card.CardHost;
import card.holder.CardBinder;
import card.holder.CardViewHolder;
import card.holder.TextActionViewHolder;
import click.Callback;

/**
 * Inline cue pointing a new user to the tips and user manual. Either button retires it.
 */
public class CardOobeTips
extends CardBinder
implements CardCallback, View.OnClickListener {
    public final Activity activity;
    public TextActionViewHolder inlineCueHolder;

    public CardOobeTips(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shown from the first launch until the user acts on it.
     */
    public static boolean needToShow(Activity activity) {
        return e_2.B("preference_tipcards.oobe_tips_card_show_again", true);
    }

    @Override
    public final CardViewHolder createViewHolder(RecyclerView recyclerView) {
        return new TextActionViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_inline_cue, recyclerView, false));
    }

    @Override
    public final void bind(CardViewHolder cardViewHolder) {
        this.inlineCueHolder = (TextActionViewHolder)cardViewHolder;
        this.release();
    }

    @Override
    public final void release() {
        if (this.inlineCueHolder == null) {
            return;
        }
        this.inlineCueHolder.descriptionText.setText(R.string.card_oobe_tips_desc);
        this.inlineCueHolder.inlineCueLayout.setContentDescription(this.inlineCueHolder.descriptionText.getText());
        this.inlineCueHolder.cancelText.setText(R.string.not_now);
        this.inlineCueHolder.actionText.setText(R.string.view_tips);
        new Callback(7, this.inlineCueHolder.cancelText).register(this);
        new Callback(7, this.inlineCueHolder.actionText).register(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_action) {
            e_2.r("Popcorn_CardOobeTips", "onClick() : R.id.text_action");
            this.activity.startActivity(new Intent(this.activity, TipsAndUserManualActivity.class));
            e_2.D0("preference_tipcards.oobe_tips_card_show_again", Boolean.FALSE);
            ((HomeActivity)((CardHost)this.activity)).removeTipCard();
        } else if (id == R.id.text_cancel) {
            e_2.r("Popcorn_CardOobeTips", "onClick() : R.id.text_cancel");
            e_2.D0("preference_tipcards.oobe_tips_card_show_again", Boolean.FALSE);
            ((HomeActivity)((CardHost)this.activity)).removeTipCard();
        }
    }
}
