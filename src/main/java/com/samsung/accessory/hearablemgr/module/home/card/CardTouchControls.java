/*
 * Binds the home-screen card that leads to touch controls. One HomeClickListener with index 1 is
 * created per card and attached on every release. release re-reads Application.coreService,
 * enables the card and its children only while connected, and dims the icon to 40% alpha
 * otherwise. bind stores the holder and calls release.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.module.home.HomeClickListener;
import com.samsung.accessory.popcornmgr.R;

import card.holder.CardBinder;
import card.holder.CardViewHolder;
import card.holder.TouchControlsViewHolder;

import util.CommonUtil;

public class CardTouchControls
extends CardBinder {
    public final Activity activity;
    public final HomeClickListener clickListener = new HomeClickListener(1, this);
    /**
     * Null until the first release with a bound holder, and refreshed on each release after that.
     */
    public CoreService deviceManager;
    public TouchControlsViewHolder touchControlsHolder;

    public CardTouchControls(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final CardViewHolder createViewHolder(RecyclerView viewGroup) {
        return new TouchControlsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_touch_controls, viewGroup, false));
    }

    @Override
    public final void bind(CardViewHolder cardViewHolder) {
        this.touchControlsHolder = (TouchControlsViewHolder)cardViewHolder;
        this.release();
    }

    @Override
    public final void release() {
        e_2.r("Popcorn_CardTouchControls", "updateUI()");
        if (this.touchControlsHolder == null) {
            return;
        }
        // Re-read on every release, so the card always checks the current service instance.
        this.deviceManager = Application.coreService;
        this.touchControlsHolder.touchControlsLayout.setOnClickListener(this.clickListener);
        CommonUtil.setEnabledRecursive(this.touchControlsHolder.touchControlsLayout, this.deviceManager.isConnected());
        // Full alpha when connected and 0.4 when not, matching the enabled state set just above.
        this.touchControlsHolder.touchControlsIcon.setAlpha(this.deviceManager.isConnected() ? 1.0f : 0.4f);
    }
}
