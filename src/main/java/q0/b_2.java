package q0;

import app.ui.AnimationStartListener;

import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsUseTouchpadBasicFragment;

/**
 * Highlights the gesture whose animation has just started on the touchpad tips page.
 */
public final class b_2 implements AnimationStartListener {
    public final TipsUseTouchpadBasicFragment fragment;

    public b_2(TipsUseTouchpadBasicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(int animationIndex) {
        fragment.highlightItem(animationIndex);
    }
}
