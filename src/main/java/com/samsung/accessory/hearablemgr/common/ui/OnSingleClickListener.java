package com.samsung.accessory.hearablemgr.common.ui;

import android.view.View;

import app.ui.SingleClickListener;

/**
 * SingleClickListener for callers that override onSingleClick: a second tap within the blocking
 * time is dropped.
 */
public abstract class OnSingleClickListener extends SingleClickListener {

    public abstract void onSingleClick(View v);

    @Override
    public final void onSingleClick2(View view) {
        onSingleClick(view);
    }
}
