package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.activity.DispatchRunnable;

import com.google.android.material.appbar.SeslImmersiveScrollBehavior;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;

/**
 * Animator listener shared by two owners: a picks the owner, b is that owner. Kind 3 serves the
 * immersive app bar's slide, kind 9 the fit check's progress bar.
 */
public final class e_2 extends AnimatorListenerAdapter {
    /**
     * How long the fit check waits for the earbuds' result once the bar is full: a guess, the
     * code names no value.
     */
    private static final long FIT_RESULT_TIMEOUT_MS = 5000L;

    public final int a;
    public final Object b;

    public e_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    /** The fit check starts on the earbuds as the bar starts to fill. */
    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.a == 9) {
            FitTestActivity.sendFitTestMessage(true);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.a == 3) {
            // The bar has come to rest, so its insets are laid out again.
            ((SeslImmersiveScrollBehavior) this.b).a0();
            return;
        }
        if (this.a == 9) {
            FitTestActivity activity = (FitTestActivity) this.b;
            // A result that came in while the bar filled is shown now; otherwise the result gets
            // a while longer before the timeout (DispatchRunnable kind 17) goes back to ready.
            if (activity.pendingCheck) {
                activity.pendingCheck = false;
                activity.setFitTestState(4);
                FitTestActivity.sendFitTestMessage(false);
            } else {
                activity.timeOutHandler.postDelayed(new DispatchRunnable(17, this), FIT_RESULT_TIMEOUT_MS);
            }
        }
    }
}
