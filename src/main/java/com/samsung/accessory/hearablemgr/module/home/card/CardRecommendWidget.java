/*
 * Shows a tip card that recommends adding the app's home-screen widget. needToShow controls
 * whether it appears, based on a dismissal preference and on whether a WidgetMasterProvider widget
 * already exists. bind stores the holder and calls release to fill the text and register both
 * buttons. Cancel records the dismissal permanently and removes the card. The action requests a
 * pinned widget on API 26 and above, where the launcher supports pinning.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.accessory.popcornmgr.core.appwidget.WidgetMasterProvider;

import card.holder.CardBinder;
import card.CardCallback;
import card.CardHost;
import card.holder.CardViewHolder;
import card.holder.CueTextViewHolder;

import click.Callback;

import common.AppUtil;

import app.util.PlatformApi;

public class CardRecommendWidget
extends CardBinder
implements CardCallback, View.OnClickListener {
    public final Activity activity;
    /**
     * Stays null until bind, and release returns early while it is null.
     */
    public CueTextViewHolder inlineCueHolder;

    /**
     * The activity must be a HomeActivity, because cancel casts it to one.
     */
    public CardRecommendWidget(Activity activity) {
        this.activity = activity;
    }

    /**
     * Offered until dismissed, and only while none of the app's widgets is on the home screen.
     */
    public static boolean needToShow(Activity activity) {
        // The key string must match exactly the one written in onClick, or the dismissal is never
        // seen here.
        return e_2.B("preference_tipcards.recommed_widget_show_again", true)
            && !feature.PopcornUtil.hasAppWidget(activity, WidgetMasterProvider.class);
    }

    @Override
    public final CardViewHolder createViewHolder(RecyclerView recyclerView) {
        return new CueTextViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_inline_cue, recyclerView, false));
    }

    @Override
    public final void bind(CardViewHolder cardViewHolder) {
        this.inlineCueHolder = (CueTextViewHolder)cardViewHolder;
        this.release();
    }

    @Override
    public final void release() {
        CueTextViewHolder cueTextViewHolder = this.inlineCueHolder;
        if (cueTextViewHolder == null) {
            return;
        }
        cueTextViewHolder.descriptionText.setText(R.string.recommend_to_install_widget_desc);
        // The content description copies the description text, so it must be set after that text.
        this.inlineCueHolder.inlineCueLayout.setContentDescription(this.inlineCueHolder.descriptionText.getText());
        this.inlineCueHolder.actionText.setText(R.string.add_now);
        new Callback(7, this.inlineCueHolder.cancelText).register(this);
        new Callback(7, this.inlineCueHolder.actionText).register(this);
    }

    @Override
    public final void onClick(View view) {
        int n = view.getId();
        // Ids other than action and cancel are ignored.
        if (n != R.id.text_action) {
            if (n == R.id.text_cancel) {
                e_2.r("Popcorn_CardRecommendWidget", "onClick() : R.id.text_cancel:");
                AppUtil.sendEvent2("CUE0004", "102", null, null);
                // Once this is false, needToShow returns false from then on, whatever the widget
                // state.
                e_2.D0("preference_tipcards.recommed_widget_show_again", Boolean.FALSE);
                ((HomeActivity)((CardHost)this.activity)).removeTipCard();
            }
        } else {
            e_2.r("Popcorn_CardRecommendWidget", "onClick() : R.id.text_action:");
            // The action path does not remove the card. Later needToShow checks return false once
            // a WidgetMasterProvider widget is present.
            AppUtil.sendEvent2("CUE0005", "102", null, null);
            // An empty bundle is passed as the pin request's extras.
            Bundle bundle = new Bundle();
            n = Build.VERSION.SDK_INT;
            // Widget pinning needs API 26 (Android O). Below that, the tap only logs and sends the
            // analytics event.
            if (n >= 26) {
                boolean requestPinAppWidgetSupported = false;
                if (Build.VERSION.SDK_INT >= 26) {
                    try {
                        // Any error from the support query is treated as "not supported", so the
                        // request is skipped and no exception escapes.
                        requestPinAppWidgetSupported = AppWidgetManager.getInstance(Application.instance).isRequestPinAppWidgetSupported();
                    }
                    catch (Throwable throwable) {
                        throwable.printStackTrace();
                        requestPinAppWidgetSupported = false;
                    }
                }
                if (requestPinAppWidgetSupported) {
                    // When pinning is unsupported, no request is made and nothing further happens
                    // on this tap.
                    PlatformApi.requestPinWidget(AppWidgetManager.getInstance(Application.instance), new ComponentName(Application.instance, WidgetMasterProvider.class), bundle);
                }
            }
        }
    }
}
