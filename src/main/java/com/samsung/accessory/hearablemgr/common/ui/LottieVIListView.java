/*
 * Plays a list of raw Lottie resources one after another in a loop, using two LottieAnimationView
 * children that swap roles. The list comes from a comma-separated attribute or from
 * setAnimationList. reset loads the first entry into child 0, and playAnimation starts it. When a
 * child starts, the listener reports its index and preloads the next entry into the other child.
 * When it ends, that child is hidden, the indices advance and the other child plays.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.accessory.hearablemgr.R;

import java.lang.reflect.Field;
import java.util.Arrays;

import seccompat.android.util.Log;

public class LottieVIListView extends FrameLayout {
    private static final String TAG = "Popcorn_LottieVIListView";

    private LottieVIStartListener mLottieVIStartListener;

    public interface LottieVIStartListener {
        void onAnimationStart(int curResIndex);
    }

    private String[] mRawNameList;
    private int[] mRawResList;

    /**
     * mCurResIndex indexes mRawResList, while mCurViewIndex picks child 0 or 1; preloadAnimation
     * sets the next pair, and the end callback adopts it.
     */
    private int mCurResIndex = 0;
    private int mNextResIndex = 0;

    private int mCurViewIndex = 0;
    private int mNextViewIndex = 0;

    /**
     * Set from boolean attribute 0, which defaults to true, so the view autoplays unless that
     * attribute is false.
     */
    private boolean mStopped = true;

    public LottieVIListView(Context context) {
        super(context);
        init(context, null);
    }

    public LottieVIListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LottieVIListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        if(attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LottieVIListView);
            try{
                Log.d(TAG, "init() : " + array.getString(1));
                String rawFileStr = array.getString(1);
                if (rawFileStr != null){
                    // The names must match R.raw field names exactly, because the split does not
                    // trim spaces.
                    mRawNameList = rawFileStr.split(",");
                }
                if(mRawNameList != null){
                    mRawResList = new int[mRawNameList.length];
                    for(int i = 0; i < mRawNameList.length; ++i){
                        int resID = getResId(mRawNameList[i], R.raw.class);
                        Log.d(TAG, "resID : " + resID);
                        // One unresolvable name drops the whole list.
                        if(resID == -1){
                            Log.d(TAG, "raw is null");
                            mRawResList = null;
                            break;
                        }else
                            mRawResList[i] = resID;
                    }
                }

                mStopped = !array.getBoolean(0, true);

                Log.d(TAG, "mRawFileList : " + Arrays.toString(mRawNameList));
            } finally {
                array.recycle();
            }
        }

        addView(new LottieAnimationView(context));
        addView(new LottieAnimationView(context));

        // Chain the animations only when system animations are enabled
        if(getAnimatorDurationScale(context) != 0){
            ((LottieAnimationView)getChildAt(0)).addAnimatorListener(onAnimationListener);
            ((LottieAnimationView)getChildAt(1)).addAnimatorListener(onAnimationListener);
        }

        if(!mStopped){
            reset();
            playAnimation();
        }
    }

    public void setLottieAnimationStartListener(LottieVIStartListener mLottieVIStartListener){
        this.mLottieVIStartListener = mLottieVIStartListener;
    }

    private void initAnimation(){
        try{
            ((LottieAnimationView)getChildAt(mCurViewIndex)).setAnimation(mRawResList[mCurResIndex]);
            ((LottieAnimationView)getChildAt(mCurViewIndex)).setProgress(0);
            getChildAt(mCurViewIndex).setVisibility(VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void preloadAnimation(){
        try{
            // Wraps around: with 3 resources the next index after 2 is 0, and the view index
            // alternates 0, 1, 0. An empty list makes the modulo throw, and that exception is
            // caught.
            mNextResIndex = (mCurResIndex + 1) % mRawResList.length;
            mNextViewIndex = (mCurViewIndex + 1) % 2;
            ((LottieAnimationView)getChildAt(mNextViewIndex)).setAnimation(mRawResList[mNextResIndex]);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void playAnimation(){
        try{
            getChildAt(mCurViewIndex).setVisibility(VISIBLE);
            ((LottieAnimationView)getChildAt(mCurViewIndex)).playAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns to entry 0 in child 0, with both children hidden and cancelled and child 0 shown on
     * its first frame; it does not play, so call playAnimation afterwards.
     */
    public void reset(){
        Log.d(TAG, "reset()");
        mCurResIndex = 0;
        mCurViewIndex = 0;
        clearView();
        cancelAnimation();
        initAnimation();
    }

    /**
     * Cancels only the current child; the preloaded child is untouched.
     */
    public void stop(){
        try{
            ((LottieAnimationView)getChildAt(mCurViewIndex)).cancelAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void clearView(){
        getChildAt(0).setVisibility(INVISIBLE);
        getChildAt(1).setVisibility(INVISIBLE);
    }

    public void cancelAnimation(){
        try{
            ((LottieAnimationView)getChildAt(0)).cancelAnimation();
            ((LottieAnimationView)getChildAt(1)).cancelAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setAnimationList(int[] lottieAnimList){
        this.mRawResList = lottieAnimList;
        reset();
    }

    public static int getResId(String resName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(resName);
            // Resource ids are static fields, so the object argument is ignored; any failed lookup
            // returns -1.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static float getAnimatorDurationScale(Context context){
        return Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }

    private final Animator.AnimatorListener onAnimationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            Log.d(TAG, "mCurResIndex : " + mCurResIndex);
            if (mLottieVIStartListener != null) {
                mLottieVIStartListener.onAnimationStart(mCurResIndex);
            }

            // Preloading when the animation starts means the next resource is already set on the
            // other child by the time this one ends.
            preloadAnimation();
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Example with 2 resources: child 0 plays entry 0, child 1 plays entry 1, then child 0
            // plays entry 0 again.
            getChildAt(mCurViewIndex).setVisibility(INVISIBLE);

            mCurResIndex = mNextResIndex;
            mCurViewIndex = mNextViewIndex;

            playAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animator) {}

        @Override
        public void onAnimationRepeat(Animator animator) {}
    };
}
