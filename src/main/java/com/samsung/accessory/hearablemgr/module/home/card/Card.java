package com.samsung.accessory.hearablemgr.module.home.card;

import androidx.recyclerview.widget.RecyclerView;

import card.holder.CardViewHolder;

/**
 * One card of the home list. The home screen builds each card with its Activity, asks it for a
 * holder and binds it; CardBinder is the base every card extends.
 */
public interface Card {
    CardViewHolder createViewHolder(RecyclerView parent);

    void bind(CardViewHolder holder);

    void release();
}
