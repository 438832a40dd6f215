/*
 * Enlarges a view's touch target by installing a TouchDelegate on its parent, using a rectangle
 * grown from the view's hit rect. expand grows only a dimension below 48dp, splitting the gap
 * between both sides, with optional per-side caps. expandManually grows by fixed pixel amounts.
 * Both defer the work with parentView.post so that layout has set the hit rect, and both catch and
 * log any error. setTouchDelegate replaces the parent's existing delegate, so a parent serves one
 * expanded child at a time.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;

import seccompat.android.util.Log;


public class TouchExpansionUtil {

    private static final String TAG = "Popcorn_TouchExpansionUtil";
    private static final boolean DEBUG = Application.isDebuggable;

    /**
     * Minimum touch size in dp, converted to pixels each time expand runs.
     */
    private static final float ONE_UI_5X_MIN_TOUCH_AREA = 48.0f;

    public static void expand(View view) {
        expand(view, null, null, null, null);
    }

    /**
     * A null limit means no cap. mHorizontal caps the left growth, pHorizontal the right,
     * mVertical the top and pVertical the bottom.
     */
    public static void expand(View view, Integer mHorizontal, Integer mVertical, Integer pHorizontal, Integer pVertical) {
        try {
            View parentView = ((View) view.getParent());
            if (parentView == null) {
                // Thrown only to reach the catch, so a detached view is logged instead of
                // crashing. A parent that is not a View fails the cast and is caught the same way.
                throw new Exception("parent == null");
            }

            parentView.post(() -> {
                Rect rect = new Rect();
                view.getHitRect(rect);

                // A view not yet laid out has zero size and is left unchanged.
                if (rect.width() <= 0 || rect.height() <= 0) {
                    return;
                }

                int minTouchArea = (int) UiUtil.DP_TO_PX(ONE_UI_5X_MIN_TOUCH_AREA);
                Rect oldRect = new Rect(rect);

                boolean replaceTouchDelegate = false;

                if (rect.width() < minTouchArea) {
                    replaceTouchDelegate = true;
                    // Worked example: a width of 30px against a minimum of 48px gives gap 18, so
                    // 9px on each side. An odd gap of 19 gives 9px left and 10px right. With
                    // mHorizontal 4, the left grows by only 4.
                    int gap = minTouchArea - rect.width();
                    int mGap = gap / 2;
                    int pGap = gap - mGap;
                    rect.left -= limitMax(mGap, mHorizontal);
                    rect.right += limitMax(pGap, pHorizontal);
                }

                if (rect.height() < minTouchArea) {
                    replaceTouchDelegate = true;
                    int gap = minTouchArea - rect.height();
                    int mGap = gap / 2;
                    int pGap = gap - mGap;
                    rect.top -= limitMax(mGap, mVertical);
                    rect.bottom += limitMax(pGap, pVertical);
                }

                if (DEBUG) {
                    Log.v(TAG, "expand() : (" + oldRect.width() + ", " + oldRect.height() + ") -> (" + rect.width() + ", " + rect.height() + ") - " + getResourceName(view));
                }

                // Views already at least the minimum size leave the parent's delegate untouched.
                if (replaceTouchDelegate) {
                    TouchDelegate touchDelegate = new TouchDelegate(rect, view);
                    parentView.setTouchDelegate(touchDelegate);
                }

            });
        } catch (Throwable tr) {
            tr.printStackTrace();
            Log.w(TAG, "expand() : Exception : " + tr.getMessage());
        }
    }

    /**
     * Keeps the text after the last '/' of the resource name, so "pkg:id/button" gives "button".
     * If the lookup throws, for example when the view has no id, it falls back to
     * Util.toSimpleString.
     */
    private static String getResourceName(View view) {
        String convertedId = null;
        try {
            String id = view.getResources().getResourceName(view.getId());
            String[] array = id.split("[/]");
            convertedId = array[array.length - 1];
        } catch (Throwable t) {
            //do nothing.
        }

        if (convertedId == null) {
            convertedId = Util.toSimpleString(view);
        }

        return convertedId;
    }

    /**
     * Returns the smaller of the value and the limit. For example, value 9 with limit 4 gives 4.
     */
    private static int limitMax(int value, Integer limit) {
        if (limit != null) {
            return Math.min(limit, value);
        } else {
            return value;
        }
    }

    /**
     * Unlike expand, this applies the given pixel amounts without checking the view's size and
     * always replaces the parent's delegate.
     */
    public static void expandManually(View view, int mHorizontal, int mVertical, int pHorizontal, int pVertical) {
        try {
            View parentView = ((View) view.getParent());
            if (parentView == null) {
                throw new Exception("parent == null");
            }

            parentView.post(() -> {
                Rect rect = new Rect();
                view.getHitRect(rect);

                rect.left -= mHorizontal;
                rect.top -= mVertical;
                rect.right += pHorizontal;
                rect.bottom += pVertical;

                TouchDelegate touchDelegate = new TouchDelegate(rect, view);
                parentView.setTouchDelegate(touchDelegate);
            });
        } catch (Throwable tr) {
            tr.printStackTrace();
            Log.w(TAG, "expandManually() : Exception : " + tr.getMessage());
        }
    }
}
