/*
 * Base for tips pages showing a Lottie animation: w creates the view from Application.instance, C
 * cancels playback and rewinds progress to 0, and D starts playback.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.os.Bundle;

import app.ui.tips.TipsBaseFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.accessory.hearablemgr.Application;

public abstract class TipsAnimationFragment extends TipsBaseFragment {
    public LottieAnimationView animationView;

    @Override
    public final void C() {
        I = true;
        if (this.animationView != null) {
            // The null check covers C running before w has created the view; rewinding makes the
            // next playback start at the first frame.
            this.animationView.cancelAnimation();
            this.animationView.setProgress(0.0f);
        }
    }

    @Override
    public final void D() {
        I = true;
        if (this.animationView != null) {
            this.animationView.playAnimation();
        }
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        animationView = new LottieAnimationView(Application.instance);
    }
}
