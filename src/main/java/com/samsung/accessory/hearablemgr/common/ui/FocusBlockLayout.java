/*
 * Keeps a target visibility for each child, separate from its real visibility, and animates the
 * layout toward it. Callers set targets with setView, or with collapseAll and setViewVisibility,
 * then call update. update slides this layout's height to the sum of the remembered heights of the
 * target-visible children and fades each child whose real visibility differs from its target. When
 * the layout becomes visible, initView applies the targets at once, without animation, after the
 * next layout pass.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.core.view.animation.PathInterpolatorCompat;

import java.util.HashMap;

import seccompat.android.util.Log;

public class FocusBlockLayout extends LinearLayout {
    private static final String TAG = "Popcorn_FocusBlockLayout";
    /**
     * Target visibility per child; a child missing from the map counts as GONE.
     */
    private final HashMap<View, Integer> mVisibilityMap = new HashMap<>();
    private final HashMap<View, Integer> mHeightMap = new HashMap<>();

    /**
     * Last visibility reported for this layout; its default 0 equals View.VISIBLE, so update
     * animates even before any change is reported.
     */
    private int visibility;

    public FocusBlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility){
        super.onVisibilityChanged(changedView, visibility);

        if(visibility == View.VISIBLE)
            addOnGlobalLayoutListener();

        this.visibility = visibility;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Remember each child's natural height for the slide animation
        for(int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            // A height spec of 0 is UNSPECIFIED with size 0, so each child reports its full height
            // even while this layout is collapsed.
            measureChild(child, widthMeasureSpec, 0);
            mHeightMap.put(child, child.getMeasuredHeight());
        }
    }

    public void addOnGlobalLayoutListener() {
        // The listener removes itself before running, so each registration runs initView once,
        // after the next layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initView();
            }
        });
    }

    /**
     * Snaps to the targets: clears a running slide, gives each child its target visibility and
     * sets the height to the target sum before relayout.
     */
    public void initView(){
        Log.d(TAG + "@" + getId(), "initView()");
        try {
            clearAnimation();

            for (int i = 0; i < getChildCount(); i++)
                getChildAt(i).setVisibility(getViewVisibility(getChildAt(i)));

            getLayoutParams().height = getToHeight();

            requestLayout();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Example: children measured at 120 and 80 px with only the second targeted VISIBLE give 80.
     */
    private int getToHeight(){
        int toHeight = 0;
        for(int i = 0; i < getChildCount(); i++)
            if(getViewVisibility(i) == View.VISIBLE)
                toHeight += getHeight(i);
        return toHeight;
    }

    private int getHeight(int index){
        return getHeight(getChildAt(index));
    }

    private int getHeight(View view){
        int height = 0;
        try {
            height = mHeightMap.getOrDefault(view, 0);

        } catch (Exception e){
            e.printStackTrace();
        }
        return height;
    }

    public static final int NONE = 0;
    public static final int EXPAND = 1;
    public static final int COLLAPSE = 2;

    private int getViewVisibility(int index){
        return getViewVisibility(getChildAt(index));
    }

    private int getViewVisibility(View view){
        int visibility = View.GONE;
        try {
            visibility = mVisibilityMap.getOrDefault(view, View.GONE);

        } catch (Exception e){
            e.printStackTrace();
        }
        return visibility;
    }

    /**
     * Every child is targeted GONE first, so an earlier selection is hidden when the new view is
     * shown.
     */
    public void setView(View view){
        collapseAll();
        setViewVisibility(view, View.VISIBLE);
        update();
    }

    public void setViewVisibility(View view, int visibility){
        mVisibilityMap.put(view, visibility);
    }

    public void collapseAll(){
        for(int i = 0; i < getChildCount(); ++i)
            mVisibilityMap.put(getChildAt(i), View.GONE);
    }

    public void update(){
        // While hidden nothing animates; initView applies the targets once the layout is shown.
        if(this.visibility != View.VISIBLE)
            return;

        startSlideAnimation();
        startAlphaAnimation();
    }

    private void startSlideAnimation(){
        // The no-argument getHeight is this layout's current height, not a remembered child
        // height.
        int fromHeight = getHeight();
        int toHeight = getToHeight();
        if(fromHeight == toHeight)
            return;

        Log.d(TAG + "@" + getId(), "update() " + toHeight);

        clearAnimation();
        startAnimation(getFocusBlockSlideAnimation(fromHeight, toHeight));
    }

    private void startAlphaAnimation(){
        for(int i = 0; i < getChildCount(); ++i){
            int type = NONE;
            // A fade is needed only when real and target visibility differ: a VISIBLE target fades
            // in, any other target fades out.
            if(getChildAt(i).getVisibility() != getViewVisibility(i))
                type = getViewVisibility(i) == View.VISIBLE ? EXPAND : COLLAPSE;
            if(type != NONE)
                startAlphaAnimation(getChildAt(i), type);
            else if(getViewVisibility(i) != View.VISIBLE)
                getChildAt(i).clearAnimation();
        }
    }

    private void startAlphaAnimation(View view, int type){
        view.clearAnimation();

        Animation animation = getFocusBlockAlphaAnimation(type);
        animation.setAnimationListener(new UiUtil.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);

                // Expanding children become visible when the fade starts, and collapsing ones
                // become GONE only when it ends, so each child stays drawn for its whole fade.
                if(type == EXPAND)
                    view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);

                if(type == COLLAPSE)
                    view.setVisibility(View.GONE);
            }
        });

        view.startAnimation(animation);
    }

    private Animation getFocusBlockSlideAnimation(int fromHeight, int toHeight) {
        Animation slideAnimation = new SlideAnimation(this, fromHeight, toHeight);
        slideAnimation.setInterpolator(FocusBlockSlideInterpolator());
        slideAnimation.setDuration(400);
        return slideAnimation;
    }

    private Animation getFocusBlockAlphaAnimation(int type) {
        // Collapse fades out over 100 ms; expand waits 100 ms, then fades in over 200 ms. In
        // setView the new child therefore appears as the old one finishes, and both fades end
        // within the 400 ms slide.
        Animation alphaAnimation = type == COLLAPSE ? new AlphaAnimation(1, 0) : new AlphaAnimation(0, 1);
        if(type != COLLAPSE)
            alphaAnimation.setStartOffset(100);
        alphaAnimation.setDuration(type == COLLAPSE ? 100 : 200);
        alphaAnimation.setInterpolator(FocusBlockAlphaInterpolator());
        return alphaAnimation;
    }

    private static Interpolator FocusBlockSlideInterpolator(){
        return PathInterpolatorCompat.create(0.4f, 0.6f, 0.0f, 1.0f);
    }

    private static Interpolator FocusBlockAlphaInterpolator(){
        // Both control points lie on the diagonal, so this curve is linear.
        return PathInterpolatorCompat.create(0.0f, 0.0f, 1.0f, 1.0f);
    }
}
