/*
 * Reads the drawable ids of the webpList array once, in the constructor. Attaching shows index 0.
 * Each showImage call records the index, notifies the listener and posts mShowNext, which shows
 * the following index, so the loop runs until detaching removes the pending runnable.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.accessory.popcornmgr.R;

import seccompat.android.util.Log;

/**
 * Shows the images of its webpList attribute one after another in a loop while it is attached,
 * telling its listener which one starts.
 */
public class WebpImageListView extends AppCompatImageView {
    private static final String TAG = "Popcorn_WebpImageListView";
    /**
     * Time each image stays on screen before the next one.
     */
    private static final long FRAME_DURATION_MS = 2000L;

    public interface AnimationListener {
        void onAnimationStart(int index);
    }

    private int[] mImageResList = new int[0];
    private int mIndex = 0;
    private AnimationListener mAnimationListener;

    private final Runnable mShowNext = new Runnable() {
        @Override
        public void run() {
            // With 3 images, index 2 wraps to (2 + 1) % 3 = 0.
            showImage((mIndex + 1) % mImageResList.length);
        }
    };

    public WebpImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WebpImageListView);
        int listResId = array.getResourceId(R.styleable.WebpImageListView_webpList, 0);
        array.recycle();
        // Without the attribute the list stays empty and attaching starts nothing, so mShowNext
        // never runs its modulo by zero.
        if (listResId != 0) {
            TypedArray images = context.getResources().obtainTypedArray(listResId);
            mImageResList = new int[images.length()];
            for (int i = 0; i < mImageResList.length; i++) {
                mImageResList[i] = images.getResourceId(i, 0);
            }
            images.recycle();
        }
    }

    public void setAnimationListener(AnimationListener listener) {
        mAnimationListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mImageResList.length > 0) {
            // The loop restarts from the first image on every attach.
            showImage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mShowNext);
        super.onDetachedFromWindow();
    }

    private void showImage(int index) {
        Log.d(TAG, "showImage() : " + index);
        mIndex = index;
        setImageResource(mImageResList[index]);
        if (mAnimationListener != null) {
            mAnimationListener.onAnimationStart(index);
        }
        // Dropping any queued step first keeps a single timer pending, so repeated calls do not
        // speed up the cycle.
        removeCallbacks(mShowNext);
        postDelayed(mShowNext, FRAME_DURATION_MS);
    }
}
