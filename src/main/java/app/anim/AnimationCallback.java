package app.anim;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.LottieSwitcherView;

/**
 * Chains the clips of a LottieSwitcherView: when one starts, the next entry of the list is loaded
 * into the hidden child; when it ends, that child is shown and played. The list loops.
 */
public final class AnimationCallback implements Animator.AnimatorListener {
    public final LottieSwitcherView view;
    public final int kind;
    /** Set by a cancel, which Lottie follows at once with an end of the same clip. */
    private boolean cancelled;

    public AnimationCallback(LottieSwitcherView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        LottieSwitcherView view = this.view;
        view.startedCount++;
        if (view.animationStartListener != null) {
            view.animationStartListener.onAnimationStart(view.animationIndex);
        }
        try {
            int nextIndex = (view.animationIndex + 1) % view.animationList.length;
            ((LottieAnimationView) view.getChildAt((view.currentChild + 1) % 2)).setAnimation(view.animationList[nextIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        LottieSwitcherView view = this.view;
        view.stoppedCount++;
        // A clip cancelled by a reset has not played to its end, so the list stays where the
        // reset put it.
        if (cancelled) {
            cancelled = false;
            return;
        }
        if (view.animationList == null || view.animationList.length == 0) {
            return;
        }
        view.getChildAt(view.currentChild).setVisibility(LottieSwitcherView.INVISIBLE);
        view.animationIndex = (view.animationIndex + 1) % view.animationList.length;
        view.currentChild = (view.currentChild + 1) % 2;
        view.playCurrent();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
