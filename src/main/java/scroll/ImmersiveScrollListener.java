package scroll;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.SeslImmersiveScrollBehavior;

/**
 * Moves the app bar along the immersive scroll animation: each animated value is the bar's new
 * top offset, kept in lastValue, and the views laid out under the bar follow it.
 */
public final class ImmersiveScrollListener implements ValueAnimator.AnimatorUpdateListener {
    public final SeslImmersiveScrollBehavior behavior;
    public final int[] lastValue;
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;

    public ImmersiveScrollListener(SeslImmersiveScrollBehavior behavior, int[] lastValue,
                                   CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        this.behavior = behavior;
        this.lastValue = lastValue;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int offset = (Integer) animation.getAnimatedValue();
        lastValue[0] = offset;
        behavior.setTopAndBottomOffset(offset);
        coordinatorLayout.dispatchDependentViewsChanged(appBarLayout);
    }
}
