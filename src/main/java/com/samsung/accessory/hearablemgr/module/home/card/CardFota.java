package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.popcornmgr.R;

import card.CardCallback;
import card.CardHost;
import card.holder.CardBinder;
import card.holder.CardViewHolder;
import card.holder.TextActionViewHolder;
import click.Callback;

/**
 * Inline cue shown while a software update for the earbuds is waiting. The action opens the
 * update progress; later only hides the cue until the next refresh.
 */
public class CardFota
extends CardBinder
implements CardCallback, View.OnClickListener {
    public final Activity activity;
    public TextActionViewHolder inlineCueHolder;

    public CardFota(Activity activity) {
        this.activity = activity;
    }

    public static boolean needToShow() {
        return WFotaUtil.getCheckFotaUpdate();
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
        this.inlineCueHolder.descriptionText.setText(R.string.card_fota_desc);
        this.inlineCueHolder.inlineCueLayout.setContentDescription(this.inlineCueHolder.descriptionText.getText());
        this.inlineCueHolder.cancelText.setText(R.string.later);
        this.inlineCueHolder.actionText.setText(R.string.update);
        new Callback(7, this.inlineCueHolder.cancelText).register(this);
        new Callback(7, this.inlineCueHolder.actionText).register(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_action) {
            e_2.r("Popcorn_CardFota", "onClick() : R.id.text_action");
            CardFotaUtil.actionOk(this.activity);
        } else if (id == R.id.text_cancel) {
            e_2.r("Popcorn_CardFota", "onClick() : R.id.text_cancel");
            ((HomeActivity)((CardHost)this.activity)).removeTipCard();
        }
    }
}
