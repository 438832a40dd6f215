/*
 * A RecyclerView whose scroll bars only wake while a touch gesture is in progress.
 * dispatchTouchEvent records the gesture state in touchActive before passing the event on.
 * awakenScrollBars consults that flag, so a wake request made with no touch under way does
 * nothing.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class InterceptTouchRecyclerView extends RecyclerView {
    /**
     * True from a down event until the matching up or cancel.
     */
    public boolean touchActive;

    public InterceptTouchRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final boolean awakenScrollBarsIfActive(int startDelay, boolean invalidate) {
        // Returns false without waking the scroll bars when no touch is active.
        return this.touchActive ? super.awakenScrollBars(startDelay, invalidate) : false;
    }

    public final boolean handleTouchEvent(MotionEvent motionEvent) {
        // Masked action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. An up or a
        // cancel clears the flag.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            if (action == 1 || action == 3) {
                this.touchActive = false;
            }
        } else {
            this.touchActive = true;
        }
        // The flag is updated before dispatching, so awakenScrollBars calls made while this event
        // is handled already see the new state.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public final boolean awakenScrollBars(int startDelay, boolean invalidate) {
        return awakenScrollBarsIfActive(startDelay, invalidate);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return handleTouchEvent(motionEvent);
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if ((motionEvent.getAction() & 255) != 0) {
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
