/*
 * Ties an animation's lifecycle to a DeviceBar. Start sets owner.animating, and end runs the given
 * action, clears the flag and posts any update that setListVisibility deferred in the meantime.
 * Both kind values take the same steps.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.animation.Animator;

import app.ui.EmptyAnimatorListener;

public final class DeviceBarAnimationListener extends EmptyAnimatorListener {
    public final int kind;
    public final DeviceBar owner;
    public final Runnable action;

    public DeviceBarAnimationListener(DeviceBar owner, Runnable action, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                action.run();
                owner.animating = false;
                DeviceBarUpdate pending = owner.pendingUpdate;
                if (pending != null) {
                    owner.frame.post(pending);
                    owner.pendingUpdate = null;
                }
                break;
            }
            default: {
                action.run();
                owner.animating = false;
                DeviceBarUpdate pending = owner.pendingUpdate;
                if (pending != null) {
                    owner.frame.post(pending);
                    owner.pendingUpdate = null;
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0: {
                owner.animating = true;
                break;
            }
            default: {
                owner.animating = true;
                break;
            }
        }
    }
}
