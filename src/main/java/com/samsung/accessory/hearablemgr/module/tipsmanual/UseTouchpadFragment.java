/*
 * A tips page that plays an animated image sequence of touchpad gestures next to four text labels.
 * Each time the animation view reports that item 0 to 3 has started, the listener highlights the
 * matching label in the primary colour, greys out the other three and smoothly scrolls the nested
 * scroll view to that label. The labels are looked up right after the listener is installed, and
 * the listener uses those fields.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.ui.WebpImageListView;

import seccompat.android.util.Log;

public class UseTouchpadFragment extends Fragment {
    private static final String TAG = "Popcorn_UseTouchpadFragment";

    /**
     * A fully opaque ARGB colour used for every label that isn't highlighted.
     */
    private static final int NORMAL_COLOR = 0xFFE0E0E0;
    /**
     * This is resolved once, when the class is first loaded, through the application context, so
     * the application context must exist by then and the colour stays fixed afterward.
     */
    private static final int PRIMARY_COLOR = Application.getContext().getResources().getColor(R.color.colorPrimary);

    private WebpImageListView mWebpImageListView;

    private NestedScrollView mNestedScrollView;

    private TextView mTap;
    private TextView mDoubleTap;
    private TextView mTripleTap;
    private TextView mTapAndHold;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tips_touchpad, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mWebpImageListView = view.findViewById(R.id.image_webp);
        mWebpImageListView.setAnimationListener(new WebpImageListView.AnimationListener() {
            @Override
            public void onAnimationStart(int index) {
                Log.d(TAG, "onAnimationStart() : " + index);
                // An index outside 0 to 3 matches no case, so the highlight and scroll position
                // stay unchanged.
                switch (index) {
                    case 0:
                        updateChildColor(mTap);
                        scrollToChild(mTap);
                        break;

                    case 1:
                        updateChildColor(mDoubleTap);
                        scrollToChild(mDoubleTap);
                        break;

                    case 2:
                        updateChildColor(mTripleTap);
                        scrollToChild(mTripleTap);
                        break;

                    case 3:
                        updateChildColor(mTapAndHold);
                        scrollToChild(mTapAndHold);
                        break;
                }
            }
        });

        mNestedScrollView = view.findViewById(R.id.nested_scroll);
        mTap = view.findViewById(R.id.text_tap);
        mDoubleTap = view.findViewById(R.id.text_double_tap);
        mTripleTap = view.findViewById(R.id.text_triple_tap);
        mTapAndHold = view.findViewById(R.id.text_touch_and_hold);
        // The first label starts highlighted, to match animation item 0 before any callback
        // arrives.
        updateChildColor(mTap);

        // The content description joins all label text so the page is read as one item.
        if (getView() != null) {
            getView().setContentDescription(UiUtil.getAllTextWithChildView(getView()));
        }
    }

    private void scrollToChild(TextView v) {
        // The label's offset is its parent's top plus its own top. For example, a parent top of
        // 400 and a label top of 24 scroll to y=424, which assumes the parent sits directly in the
        // scroll content.
        int scrollY = ((View) v.getParent()).getTop() + v.getTop();
        Log.d(TAG, "scrollTo : " + scrollY);
        mNestedScrollView.smoothScrollTo(0, scrollY);
    }

    private void updateChildColor(TextView child) {
        // All four labels are reset before one is coloured, so exactly one stays highlighted even
        // when child is already the current one.
        mTap.setTextColor(NORMAL_COLOR);
        mDoubleTap.setTextColor(NORMAL_COLOR);
        mTripleTap.setTextColor(NORMAL_COLOR);
        mTapAndHold.setTextColor(NORMAL_COLOR);
        child.setTextColor(PRIMARY_COLOR);
    }
}
