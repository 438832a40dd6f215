/*
 * Binds the home-screen menu card with its find-my-earbuds, settings and tips entries. Each entry
 * gets its own CardMenuClickListener, distinguished by the index 0, 1 or 2. release rewires the
 * listeners. It enables or disables the find-my-earbuds entry from the core service connection,
 * with a foreground override, and shows or hides the update badge according to d_2.p().
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.app.ActivityManager;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.popcornmgr.R;

import card.holder.CardBinder;
import card.holder.CardMenuClickListener;
import card.holder.CardMenuViewHolder;
import card.holder.CardViewHolder;

import profile.ProfileUtil;

import util.CommonUtil;

public class CardMenu
extends CardBinder {
    public final Activity activity;
    /**
     * These listeners are created once per card, so each rebind attaches the same instances.
     */
    public final CardMenuClickListener firstClickListener = new CardMenuClickListener(this, 0);
    public final CardMenuClickListener secondClickListener = new CardMenuClickListener(this, 1);
    public final CardMenuClickListener thirdClickListener = new CardMenuClickListener(this, 2);
    public CardMenuViewHolder menuHolder;

    public CardMenu(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final CardViewHolder createViewHolder(RecyclerView viewGroup) {
        return new CardMenuViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_menu, viewGroup, false));
    }

    @Override
    public final void bind(CardViewHolder cardViewHolder) {
        this.menuHolder = (CardMenuViewHolder)cardViewHolder;
        this.release();
    }

    @Override
    public final void release() {
        // This log is written before the null check, so it also appears when nothing is bound yet.
        e_2.r("Popcorn_CardMenu", "updateUI()");
        if (this.menuHolder == null) {
            return;
        }
        CoreService coreService = Application.coreService;
        this.menuHolder.findMyEarbudsLayout.setOnClickListener(this.firstClickListener);
        this.menuHolder.settingsLayout.setOnClickListener(this.secondClickListener);
        this.menuHolder.tipsLayout.setOnClickListener(this.thirdClickListener);
        // When disconnected, the entry is disabled with all its children and its icon is dimmed to
        // 40% alpha.
        CommonUtil.setEnabledRecursive(this.menuHolder.findMyEarbudsLayout, coreService.isConnected());
        this.menuHolder.findMyEarbudsIcon.setAlpha(coreService.isConnected() ? 1.0f : 0.4f);
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // This fills info with the importance and process name of the app's own process.
        ActivityManager.getMyMemoryState(info);
        // anything other than IMPORTANCE_FOREGROUND (100) counts as background
        boolean bl = info.importance != 100;
        e_2.r("isInBackground", info.processName + " " + info.importance + " " + bl);
        // This override can only enable the entry, never disable it. It applies only while the
        // process is in the foreground and both extra checks pass.
        if (!bl && ProfileUtil.isProfileEnabled(false) && d_2.O()) {
            CommonUtil.setEnabledRecursive(this.menuHolder.findMyEarbudsLayout, true);
            this.menuHolder.findMyEarbudsIcon.setAlpha(1.0f);
        }
        // 0 is VISIBLE. 4 is INVISIBLE, which hides the badge but keeps its space.
        int n = d_2.p() ? 0 : 4;
        this.menuHolder.fotaBadge.setVisibility(n);
    }
}
