/*
 * Frame layout stacking two Lottie animation views and showing one at a time. setAnimationList
 * stores resource ids and calls reset, which cancels both views, loads the first id into child 0
 * at progress zero and makes it visible. playCurrent then shows and plays whichever child
 * currentChild names. Both children share one AnimationCallback, attached only when system
 * animations are enabled.
 */
package app.ui;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.e_2;

import app.anim.AnimationCallback;

public final class LottieSwitcherView extends FrameLayout {

    public AnimationStartListener animationStartListener;

    /**
     * Index of the child view in use, 0 or 1; reset sets it back to 0.
     */
    public int currentChild = 0;
    public int[] animationList;
    public int animationIndex = 0;
    public boolean ready = true;
    public int startedCount = 0;
    public int stoppedCount = 0;


    public LottieSwitcherView(Context context) {
        super(context);

        AnimationCallback listener = new AnimationCallback(this, 1);
        LottieAnimationView lav0 = new LottieAnimationView(context);
        LottieAnimationView lav1 = new LottieAnimationView(context);

        addView(lav0);
        addView(lav1);

        // Reads the system animator duration scale, using 1.0 if the setting is absent; a value of
        // 0 means animations are turned off, so no listener is attached.
        float scale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);

        if (scale != 0) {
            ((LottieAnimationView) getChildAt(0)).addAnimatorListener(listener);
            ((LottieAnimationView) getChildAt(1)).addAnimatorListener(listener);
        }

        if (!ready) {
            reset();
            playCurrent();
        }
    }

    public final void playCurrent() {
        try {
            getChildAt(currentChild).setVisibility(VISIBLE);

            ((LottieAnimationView) getChildAt(currentChild)).playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reset() {
        e_2.r("Popcorn_LottieVIListView", "reset()");

        animationIndex = 0;
        currentChild = 0;

        getChildAt(0).setVisibility(INVISIBLE);
        getChildAt(1).setVisibility(INVISIBLE);

        try {
            ((LottieAnimationView) getChildAt(0)).cancelAnimation();
            ((LottieAnimationView) getChildAt(1)).cancelAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If animationList is null or empty, the array access throws and the catch prints it. The
        // child then stays invisible because the visibility call is skipped.
        try {
            ((LottieAnimationView) getChildAt(currentChild)).setAnimation(animationList[animationIndex]);
            ((LottieAnimationView) getChildAt(currentChild)).setProgress(0);

            getChildAt(currentChild).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAnimationList(int[] animationList) {
        this.animationList = animationList;
        reset();
    }

    public void setLottieAnimationStartListener(AnimationStartListener listener) {
        animationStartListener = listener;
    }
}
