package com.samsung.accessory.hearablemgr.module.home;

import android.view.View;

/**
 * Shows (kind 0) or hides (any other kind) the device bar. While the bar is still being built the
 * change is applied at once; afterwards the bar slides in or out, and DeviceBar queues any
 * further update until the slide ends.
 */
public final class DeviceBarUpdate implements Runnable {
    private static final long DURATION_MS = 200L;

    public final DeviceBar owner;
    public final int kind;

    public DeviceBarUpdate(DeviceBar owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final View frame = owner.frame;
        final boolean show = kind == 0;
        if (show == (frame.getVisibility() == View.VISIBLE)) {
            owner.addRecyclerViewBottomPadding(show);
            return;
        }
        if (owner.initializing) {
            frame.setVisibility(show ? View.VISIBLE : View.GONE);
            owner.addRecyclerViewBottomPadding(show);
            return;
        }
        frame.measure(0, 0);
        float height = frame.getMeasuredHeight();
        if (show) {
            frame.setTranslationY(height);
            frame.setVisibility(View.VISIBLE);
            frame.animate().translationY(0.0f).setDuration(DURATION_MS)
                .setListener(new DeviceBarAnimationListener(owner, new Runnable() {
                    @Override
                    public void run() {
                        owner.addRecyclerViewBottomPadding(true);
                    }
                }, 0));
        } else {
            frame.animate().translationY(height).setDuration(DURATION_MS)
                .setListener(new DeviceBarAnimationListener(owner, new Runnable() {
                    @Override
                    public void run() {
                        frame.setVisibility(View.GONE);
                        frame.setTranslationY(0.0f);
                        owner.addRecyclerViewBottomPadding(false);
                    }
                }, 1));
        }
    }
}
