/*
 * Shows a tip card that offers the earbuds fit test. Its visibility is controlled by two stored
 * preferences, a show-again flag and a next-show timestamp, which needToShow reads. bind stores
 * the holder and calls release to set the description, the "not now" label and the start label,
 * and to register both buttons. Tapping start opens FitTestActivity. Tapping "not now" increments
 * a dismissal counter and pushes the next show time forward. Both taps then ask the host
 * HomeActivity to remove the tip card.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.popcornmgr.R;

import card.holder.CardBinder;
import card.CardCallback;
import card.CardHost;
import card.holder.CardViewHolder;
import card.holder.IconTextActionViewHolder;

import click.Callback;

import common.AppUtil;

import util.CommonUtil;

public class CardFitTest
extends CardBinder
implements CardCallback, View.OnClickListener {
    public final Activity activity;
    public IconTextActionViewHolder inlineCueHolder;

    /**
     * The activity must be a HomeActivity, because onClick casts it to one.
     */
    public CardFitTest(Activity activity) {
        this.activity = activity;
    }

    /**
     * The tip waits for its show time, which each dismissal moves 30 days on, and stops once the
     * fit test has been run.
     */
    public static boolean needToShow() {
        // Both conditions must hold. The show time is wall-clock milliseconds, compared against
        // System.currentTimeMillis().
        return e_2.B("preference_tipcards.fit_test_show_again", true)
            && System.currentTimeMillis() >= e_2.Z("preference_tipcards.fit_test_show_time");
    }

    @Override
    public final CardViewHolder createViewHolder(RecyclerView recyclerView) {
        return new IconTextActionViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_inline_cue, recyclerView, false));
    }

    @Override
    public final void bind(CardViewHolder cardViewHolder) {
        this.inlineCueHolder = (IconTextActionViewHolder)cardViewHolder;
        this.release();
    }

    @Override
    public final void release() {
        IconTextActionViewHolder iconTextActionViewHolder = this.inlineCueHolder;
        if (iconTextActionViewHolder == null) {
            return;
        }
        iconTextActionViewHolder.descriptionText.setText(R.string.inline_que_earbuds_fit_test_desc);
        // The content description copies the description text, so it must be set after that text.
        this.inlineCueHolder.inlineCueLayout.setContentDescription(this.inlineCueHolder.descriptionText.getText());
        this.inlineCueHolder.cancelText.setText(R.string.not_now);
        this.inlineCueHolder.actionText.setText(R.string.tutorial_card_start_btn_txt);
        new Callback(7, this.inlineCueHolder.cancelText).register(this);
        new Callback(7, this.inlineCueHolder.actionText).register(this);
    }

    @Override
    public final void onClick(View view) {
        int n = view.getId();
        Activity activity = this.activity;
        // Clicks on views other than the action and cancel ids fall through and do nothing.
        if (n != R.id.text_action) {
            if (n == R.id.text_cancel) {
                e_2.r("Popcorn_CardFitTest", "onClick() : R.id.text_cancel");
                AppUtil.sendEvent2("CUE0006", "102", null, null);
                // The count is read with a default of 0, so the first dismissal stores 1.
                n = e_2.N(0, "preference_tipcards.fit_test_show_count") + 1;
                e_2.E0("preference_tipcards.fit_test_show_count", n);
                // show again after 30 days
                long l = System.currentTimeMillis() + 2592000000L;
                // 2592000000 ms is 30 × 86,400,000. If the dismissal happens at time T, needToShow
                // stays false until the clock reaches T plus that amount.
                e_2.F0("preference_tipcards.fit_test_show_time", l);
                e_2.r("Popcorn_CardFitTest", "onClick() : showCount=" + n + ", nextShowTime=" + CommonUtil.formatDateTime(l));
                ((HomeActivity)((CardHost)activity)).removeTipCard();
            }
        } else {
            e_2.r("Popcorn_CardFitTest", "onClick() : R.id.text_action");
            AppUtil.sendEvent2("CUE0007", "102", null, null);
            // Starting the test changes neither stored preference here. The card is simply removed
            // after the activity launches.
            activity.startActivity(new Intent(activity, FitTestActivity.class));
            ((HomeActivity)((CardHost)activity)).removeTipCard();
        }
    }
}
