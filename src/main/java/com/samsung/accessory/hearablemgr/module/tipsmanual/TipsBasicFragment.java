/*
 * Base for tips pages: it inflates a shared layout with a title, contents text, a button and a
 * container, then hands the view to the subclass's initFragment, which fills it through the
 * protected setters. When initFragment returns, the content description of the whole view is built
 * from its text, so setters called later do not change that description.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;

public abstract class TipsBasicFragment extends Fragment {

    protected final String TAG = "Popcorn_TipsBasicFragment";

    /**
     * Called from onViewCreated after the widget fields are bound, so subclasses may call the
     * setters and addView here.
     */
    protected abstract void initFragment(Context context, View view);

    private FrameLayout mParentView;
    private TextView mTitleTextView;
    private TextView mContentsTextView;
    private TextView mTipsButtonTextView;
    private FrameLayout mTipsButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tips_basic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // get widget view
        mParentView =               view.findViewById(R.id.layout_tips_basic_view_container);
        mTitleTextView =            view.findViewById(R.id.text_tips_basic_title);
        mContentsTextView =         view.findViewById(R.id.text_tips_basic_contents);
        mTipsButtonTextView =       view.findViewById(R.id.text_tips_basic_button);
        mTipsButton =               view.findViewById(R.id.layout_tips_basic_button);

        initFragment(getContext(), view);

        view.setContentDescription(UiUtil.getAllTextWithChildView(view));
    }

    /**
     * Clears the container first, so only the view passed in the latest call is shown.
     */
    protected void addView(View view) {
        mParentView.removeAllViews();
        mParentView.addView(view);
    }

    protected void setTitle(int resid) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(resid);
        }
    }

    protected void setContents(CharSequence contents) {
        if (mContentsTextView != null) {
            mContentsTextView.setText(contents);
        }
    }

    /**
     * Sets the button label and click handler, builds its spoken description as the label followed
     * by the button hint, and makes the button visible.
     */
    protected void setButton(int resid, View.OnClickListener onClickListener) {
        if (mTipsButtonTextView != null) {
            mTipsButtonTextView.setText(resid);
        }

        if (mTipsButton != null) {
            mTipsButton.setOnClickListener(onClickListener);
        }

        mTipsButton.setContentDescription(getString(resid) + ", " + getString(R.string.va_button));

        showButton(true);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button takes no layout space.
     */
    protected void showButton(boolean show) {
        if (mTipsButton != null) {
            mTipsButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
