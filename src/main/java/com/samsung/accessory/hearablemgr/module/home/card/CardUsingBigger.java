package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.popcornmgr.R;

import card.CardCallback;
import card.CardHost;
import card.holder.CardBinder;
import card.holder.CardViewHolder;
import card.holder.TextActionViewHolder;
import click.Callback;

/**
 * Inline cue suggesting the larger ear tips, shown once the time HomeActivityModel set has come.
 * The fit test checks the result; either button retires the cue.
 */
public class CardUsingBigger
extends CardBinder
implements CardCallback, View.OnClickListener {
    public final Activity activity;
    public TextActionViewHolder inlineCueHolder;

    public CardUsingBigger(Activity activity) {
        this.activity = activity;
    }

    /**
     * The show time is set once at the first launch; a negative time means the cue was retired.
     */
    public static boolean needToShow() {
        long showTime = Preferences.getLong("preference_tipcards.using_bigger_card_show_time", 0L);
        return showTime > 0L && System.currentTimeMillis() >= showTime;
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
        this.inlineCueHolder.descriptionText.setText(R.string.card_using_bigger_desc);
        this.inlineCueHolder.inlineCueLayout.setContentDescription(this.inlineCueHolder.descriptionText.getText());
        this.inlineCueHolder.cancelText.setText(R.string.not_now);
        this.inlineCueHolder.actionText.setText(R.string.tutorial_card_start_btn_txt);
        new Callback(7, this.inlineCueHolder.cancelText).register(this);
        new Callback(7, this.inlineCueHolder.actionText).register(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_action) {
            e_2.r("Popcorn_CardUsingBigger", "onClick() : R.id.text_action");
            this.activity.startActivity(new Intent(this.activity, FitTestActivity.class));
            Preferences.putLong("preference_tipcards.using_bigger_card_show_time", -1L);
            ((HomeActivity)((CardHost)this.activity)).removeTipCard();
        } else if (id == R.id.text_cancel) {
            e_2.r("Popcorn_CardUsingBigger", "onClick() : R.id.text_cancel");
            Preferences.putLong("preference_tipcards.using_bigger_card_show_time", -1L);
            ((HomeActivity)((CardHost)this.activity)).removeTipCard();
        }
    }
}
