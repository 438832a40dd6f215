package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.popcornmgr.R;

import card.CardCallback;
import card.CardHost;
import card.holder.CardBinder;
import card.holder.CardViewHolder;
import card.holder.TextActionViewHolder;
import click.Callback;

/**
 * Tip card drawn as an inline cue with a description, a cancel and an action button. Each subclass
 * gives its texts, the screen its action opens and the preference that keeps it from showing
 * again; cancel retires the cue and takes it off the home screen.
 */
public abstract class InlineCueCard
extends CardBinder
implements CardCallback, View.OnClickListener {
    public final Activity activity;
    public TextActionViewHolder inlineCueHolder;
    private final int descriptionRes;
    private final int cancelRes;
    private final int actionRes;
    private final Class<?> screen;
    private final String showAgainKey;

    /**
     * @param showAgainKey the boolean preference that retiring sets to false; null for none
     */
    protected InlineCueCard(Activity activity, int descriptionRes, int cancelRes, int actionRes, Class<?> screen, String showAgainKey) {
        this.activity = activity;
        this.descriptionRes = descriptionRes;
        this.cancelRes = cancelRes;
        this.actionRes = actionRes;
        this.screen = screen;
        this.showAgainKey = showAgainKey;
    }

    /**
     * Opens the screen the cue is about, retires the cue and removes it.
     */
    protected void onAction() {
        this.activity.startActivity(new Intent(this.activity, this.screen));
        this.retire();
        ((HomeActivity)((CardHost)this.activity)).removeTipCard();
    }

    /**
     * Keeps the cue from showing again; without a key it returns at the next refresh.
     */
    protected void retire() {
        if (this.showAgainKey != null) {
            e_2.D0(this.showAgainKey, Boolean.FALSE);
        }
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
        this.inlineCueHolder.descriptionText.setText(this.descriptionRes);
        this.inlineCueHolder.inlineCueLayout.setContentDescription(this.inlineCueHolder.descriptionText.getText());
        this.inlineCueHolder.cancelText.setText(this.cancelRes);
        this.inlineCueHolder.actionText.setText(this.actionRes);
        new Callback(7, this.inlineCueHolder.cancelText).register(this);
        new Callback(7, this.inlineCueHolder.actionText).register(this);
    }

    @Override
    public final void onClick(View view) {
        String tag = "Popcorn_" + this.getClass().getSimpleName();
        int id = view.getId();
        if (id == R.id.text_action) {
            e_2.r(tag, "onClick() : R.id.text_action");
            this.onAction();
        } else if (id == R.id.text_cancel) {
            e_2.r(tag, "onClick() : R.id.text_cancel");
            this.retire();
            ((HomeActivity)((CardHost)this.activity)).removeTipCard();
        }
    }
}
