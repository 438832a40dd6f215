/*
 * Drives the follow-up steps of GyroCalibrationActivity's animations, with one branch for each
 * kind. Every kind sets cancelled on cancel. onAnimationEnd acts only when no cancel was seen.
 * Kind 0 then chains a new progress animation to 900, drawn through ProgressAnimatorListener kind
 * 3. Kind 1 posts a GyroCalibrationHandler with kind 0, and any other kind posts one with kind 2.
 * Only kind 2 reacts to the start of an animation, by calling setProgressColor with true.
 */
package app.listener;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

import app.ui.EmptyAnimatorListener;

public final class AnimatorListenerBase extends EmptyAnimatorListener {
    /**
     * Only ever set to true in this class and never cleared. After one cancel, a reused listener
     * skips the end action of every later run as well.
     */
    public boolean cancelled;
    public final int kind;
    public final GyroCalibrationActivity activity;

    public AnimatorListenerBase(GyroCalibrationActivity gyroCalibrationActivity, int i) {
        this.kind = i;
        this.activity = gyroCalibrationActivity;
    }

    @Override
    // app.ui.EmptyAnimatorListener, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // All three branches do the same thing; the kind does not change how a cancel is handled.
        switch (this.kind) {
            case 0:
                this.cancelled = true;
                break;
            case 1:
                this.cancelled = true;
                break;
            default:
                this.cancelled = true;
                break;
        }
    }

    @Override
    // app.ui.EmptyAnimatorListener, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // Android calls onAnimationEnd after onAnimationCancel as well, so this flag is
                // what separates a natural finish from a cancelled one.
                if (!this.cancelled) {
                    ValueAnimator valueAnimator = this.activity.progressAnimator;
                    if (valueAnimator != null) {
                        // Any running progress animator is stopped before it is replaced, so only
                        // one animator drives the bar at a time.
                        valueAnimator.cancel();
                    }
                    // The new animation starts from the bar's current position. For example,
                    // progress 300 animates to 900 over 5000 ms and slows down as it nears the
                    // end.
                    this.activity.progressAnimator = ValueAnimator.ofInt(this.activity.progressBar.getProgress(), 900);
                    this.activity.progressAnimator.setDuration(5000L);
                    this.activity.progressAnimator.setInterpolator(new DecelerateInterpolator());
                    this.activity.progressAnimator.addUpdateListener(new ProgressAnimatorListener(this.activity, 3));
                    this.activity.progressAnimator.start();
                }
                break;
            case 1:
                if (!this.cancelled) {
                    int i = GyroCalibrationActivity.requestCode;
                    this.activity.postCalibrationTask(new GyroCalibrationHandler(this.activity, 0));
                }
                break;
            default:
                if (!this.cancelled) {
                    int i2 = GyroCalibrationActivity.requestCode;
                    this.activity.postCalibrationTask(new GyroCalibrationHandler(this.activity, 2));
                }
                break;
        }
    }

    @Override
    // app.ui.EmptyAnimatorListener, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            // Only kind 2 does anything at start; kinds 0 and 1 ignore it.
            case 2:
                GyroCalibrationActivity.setProgressColor(this.activity, true);
                break;
            default:
                break;
        }
    }
}
