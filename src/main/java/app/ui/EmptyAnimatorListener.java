/*
 * Animator listener with empty repeat, cancel and start callbacks, leaving subclasses to implement
 * onAnimationEnd; repeat cannot be overridden.
 */
package app.ui;

import android.animation.Animator;

public abstract class EmptyAnimatorListener implements Animator.AnimatorListener {

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
