/*
 * Copies the animator's current integer value onto GyroCalibrationActivity's progressBar on every
 * animation frame. All four kind branches do the same thing, so kind has no effect on the result.
 */
package app.listener;

import android.animation.ValueAnimator;

import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final GyroCalibrationActivity activity;

    public ProgressAnimatorListener(GyroCalibrationActivity gyroCalibrationActivity, int i) {
        this.kind = i;
        this.activity = gyroCalibrationActivity;
    }

    @Override
    // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                // The cast requires an animator built with ValueAnimator.ofInt, as
                // AnimatorListenerBase does. A float animator would throw ClassCastException here.
                this.activity.progressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                break;
            case 1:
                this.activity.progressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                break;
            case 2:
                this.activity.progressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                break;
            default:
                this.activity.progressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                break;
        }
    }
}
