/*
 * Tip card on the home list that offers ambient sound during calls. Two preference flags decide
 * whether it shows. Tapping "try it" starts the ambient-during-calls screen and clears show_again.
 * Tapping "not now" sets do_not_show and clears show_again. Either tap then has HomeActivity
 * rebuild its cards, which drops this card.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.popcornmgr.R;

import card.holder.CardBinder;
import card.holder.CardListener;
import card.holder.CardViewHolder;
import card.holder.TextActionViewHolder;
import click.Callback;

import popcorn.util.AppUtil;

public class CardAmbientSoundDuringCalls extends CardBinder implements CardListener, View.OnClickListener {
    public final Activity activity;
    public TextActionViewHolder binding;

    public CardAmbientSoundDuringCalls(Activity activity) {
        this.activity = activity;
    }

    /**
     * The call notification asks for this tip; trying the feature or dismissing it ends that.
     */
    public static boolean needToShow() {
        // Both flags default to false when unset, so only show_again true with do_not_show false
        // gives true.
        return e_2.B("preference_tipcards.ambient_sound_during_call_show_again", false)
            && !e_2.B("preference_tipcards.ambient_sound_during_call_do_not_show", false);
    }

    @Override
    public final void bind(CardViewHolder cardViewHolder) {
        this.binding = (TextActionViewHolder) cardViewHolder;
        release();
    }

    @Override
    public final CardViewHolder createViewHolder(RecyclerView recyclerView) {
        return new TextActionViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_inline_cue, recyclerView, false));
    }

    /**
     * One handler serves both texts, and the view id tells them apart.
     */
    @Override
    public final void onClick(View view) {
        Activity activity;
        Class<?> activityClass;
        int id = view.getId();
        if (id == R.id.text_action) {
            e_2.r("Popcorn_CardAmbientSoundDuringCalls", "R.id.text_action");
            AppUtil.sendEvent2("CUE0009", "102", null, null);
            activity = this.activity;
            try {
                // The screen's class is resolved by name at run time.
                activityClass = Class.forName("com.samsung.accessory.hearablemgr.module.mainmenu.AmbientDuringCallsActivity");
            } catch (ClassNotFoundException e) {
                activityClass = null;
            }
            activity.startActivity(new Intent(activity, activityClass));
            // Clearing show_again makes needToShow false, so the card disappears on the
            // updateCards call below.
            e_2.D0("preference_tipcards.ambient_sound_during_call_show_again", Boolean.FALSE);
        } else {
            // Clicks on any other view return early and do not refresh the cards.
            if (id != R.id.text_cancel) {
                return;
            }
            e_2.r("Popcorn_CardAmbientSoundDuringCalls", "R.id.text_cancel");
            AppUtil.sendEvent2("CUE0008", "102", null, null);
            // do_not_show stays true, which keeps needToShow false even if show_again is set true
            // again later.
            e_2.D0("preference_tipcards.ambient_sound_during_call_do_not_show", Boolean.TRUE);
            e_2.D0("preference_tipcards.ambient_sound_during_call_show_again", Boolean.FALSE);
            activity = this.activity;
        }
        ((HomeActivity) activity).updateCards();
    }

    @Override
    public final void release() {
        TextActionViewHolder textActionViewHolder = this.binding;
        if (textActionViewHolder == null) {
            return;
        }
        textActionViewHolder.descriptionText.setText(R.string.card_ambient_sound_during_call_desc);
        TextActionViewHolder textActionViewHolder2 = this.binding;
        // The cue layout is described by the same sentence as its text, so accessibility reads it
        // as one item.
        textActionViewHolder2.inlineCueLayout.setContentDescription(textActionViewHolder2.descriptionText.getText());
        this.binding.cancelText.setText(R.string.not_now);
        this.binding.actionText.setText(R.string.try_it);
        // Each text gets a Callback built with this card as its listener, so both taps reach
        // onClick.
        new Callback(7, this.binding.cancelText).attach(this);
        new Callback(7, this.binding.actionText).attach(this);
    }
}
