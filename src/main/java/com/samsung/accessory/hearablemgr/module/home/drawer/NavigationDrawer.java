/*
 * Sizes a navigation drawer from the screen's width in dp before handing measurement to
 * MenuActionHandler. onMeasure picks a width rule from the screen width, computeWidthSpec turns a
 * percentage of that width into pixels, and resolveMeasureSpec fits the result into the parent's
 * measure spec. Only the width spec changes; the height spec goes through as given.
 */
package com.samsung.accessory.hearablemgr.module.home.drawer;

import app.command.FragmentUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import menu.MenuActionHandler;

import com.bumptech.glide.e_2;

public class NavigationDrawer extends MenuActionHandler {
    // Turns the spec into an exact widthSize when the parent leaves room for it
    public static int resolveMeasureSpec(int measureSpec, int widthSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        // Integer.MIN_VALUE is AT_MOST: with 1000px allowed and widthSize 800 the spec becomes
        // EXACTLY 800, but with only 600 allowed the parent's spec is kept.
        if (mode == Integer.MIN_VALUE) {
            return size >= widthSize ? View.MeasureSpec.makeMeasureSpec(widthSize, 1073741824) : measureSpec;
        } else if (mode == 0) {
            return View.MeasureSpec.makeMeasureSpec(widthSize, 1073741824);
        } else {
            // An EXACTLY spec is only narrowed, never widened: EXACTLY 900 with widthSize 800
            // becomes EXACTLY 800, while EXACTLY 700 stays as it is.
            return (mode != 1073741824 || size < widthSize) ? measureSpec : View.MeasureSpec.makeMeasureSpec(widthSize, 1073741824);
        }
    }

    // Width as a percentage of the screen, capped at 350dp
    public final int computeWidthSpec(int widthMeasureSpec, float percent, int screenWidthDp) {
        float targetDp = (screenWidthDp * percent) / 100.0f;
        if (targetDp > 350.0f) {
            e_2.r("Popcorn_NavigationView", "force screenWidthDp=350.0 (Max width from " + percent + "%)");
            targetDp = 350.0f;
        } else {
            e_2.r("Popcorn_NavigationView", "force screenWidthDp=" + targetDp + " (" + percent + "%)");
        }
        // densityDpi / 160 converts dp to px: 280dp at 480dpi gives 840px, truncated to an int.
        int maxWidthPx = (int) ((getResources().getConfiguration().densityDpi * targetDp) / 160.0f);
        return resolveMeasureSpec(widthMeasureSpec, maxWidthPx);
    }

    public NavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureSpec2;
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        int screenHeightDp = getResources().getConfiguration().screenHeightDp;
        int densityDpi = getResources().getConfiguration().densityDpi;
        FragmentUtils.appendIntAndLog(FragmentUtils.buildIntPair("onMeasure() : screenWidthDp=", screenWidthDp, ", screenHeightDp=", screenHeightDp, ", densityDpi="), densityDpi, "Popcorn_NavigationView");
        // Breakpoints: screens 960dp and wider get a fixed 310dp, 600-959dp get 40%, 480-599dp get
        // 60% and narrower ones 86%, so 360dp gives 309.6dp. The fixed branch skips the 350dp cap
        // and its log.
        if (screenWidthDp >= 960) {
            widthMeasureSpec2 = resolveMeasureSpec(widthMeasureSpec, (int) ((getResources().getConfiguration().densityDpi * 310.0f) / 160.0f));
        } else if (screenWidthDp >= 600) {
            widthMeasureSpec2 = computeWidthSpec(widthMeasureSpec, 40.0f, screenWidthDp);
        } else {
            widthMeasureSpec2 = screenWidthDp >= 480 ? computeWidthSpec(widthMeasureSpec, 60.0f, screenWidthDp) : computeWidthSpec(widthMeasureSpec, 86.0f, screenWidthDp);
        }
        super.onMeasure(widthMeasureSpec2, heightMeasureSpec);
    }
}
