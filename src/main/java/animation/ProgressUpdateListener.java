package animation;

import android.animation.ValueAnimator;

import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;

/**
 * Moves the fit test's progress bar along with its animator; the animator must give Integer values,
 * as ValueAnimator.ofInt does.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final FitTestActivity activity;

    public ProgressUpdateListener(int kind, FitTestActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        activity.progressBar.setProgress((Integer) animator.getAnimatedValue());
    }
}
