/*
 * Wraps one row view that holds a checkbox, a title and an optional details link, and wires their
 * listeners once in the constructor. A tap on the row goes to the caller's item listener or, if
 * none was given, toggles the checkbox. Toggling fires the checked-change listener, just as a
 * direct tap on the box does. Titles are rendered through createOptionalSpanString, which dims the
 * last bracketed part, such as an "(Optional)" suffix. The row must contain R.id.checkbox,
 * R.id.layout_checkbox_item and R.id.text_title, while R.id.text_details may be missing.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;

public class CheckBoxItem {

    private final View mItemView;
    private CheckBox mCheckBox;
    private TextView mTextTitle;
    /**
     * Resource id that updateUI always re-reads the title from, so it outlives a title given as a
     * plain string.
     */
    private int mTitleResId;
    private String mTitleText;

    public CheckBoxItem(View containerView,
                        int titleResId,
                        View.OnClickListener onItemClickListener,
                        CompoundButton.OnCheckedChangeListener onCheckedChangeListener,
                        View.OnClickListener onDetailsClickListener) {
        // Convenience form that starts the checkbox unchecked.
        this(containerView, titleResId, false,
                onItemClickListener, onCheckedChangeListener, onDetailsClickListener);
    }

    public CheckBoxItem(View containerView,
                        int titleResId, boolean checked,
                        View.OnClickListener onItemClickListener,
                        CompoundButton.OnCheckedChangeListener onCheckedChangeListener,
                        View.OnClickListener onDetailsClickListener) {
        mItemView = containerView;
        // Inside setupCheckBox the initial state is set before the change listener is attached, so
        // construction never fires the callback. The title must also be set up before updateUI
        // reads mTitleResId.
        setupCheckBox(mItemView, checked, onItemClickListener, onCheckedChangeListener);
        setupTitleTextView(mItemView, titleResId);
        setupDetailsTextView(mItemView, onDetailsClickListener);
        updateUI();
    }

    private void setupCheckBox(View view, boolean checked,
                               View.OnClickListener onItemClickListener,
                               CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        mCheckBox = view.findViewById(R.id.checkbox);
        mCheckBox.setChecked(checked);
        View layoutCheckBoxItem = view.findViewById(R.id.layout_checkbox_item);
        layoutCheckBoxItem.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                } else {
                    // toggle flips the state and so triggers the change listener attached below.
                    mCheckBox.toggle();
                }
            }
        });
        mCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private void setupTitleTextView(View view, int titleResId) {
        mTitleResId = titleResId;
        mTextTitle = view.findViewById(R.id.text_title);
    }

    private void setupDetailsTextView(View view, View.OnClickListener onDetailsClick) {
        TextView textDetails = view.findViewById(R.id.text_details);
        // A layout without a details view simply gets no details link, and onDetailsClick is
        // ignored.
        if (textDetails != null) {
            textDetails.setMovementMethod(LinkMovementMethod.getInstance());
            Context context = textDetails.getContext();
            // Wraps the localized word in %1$s and %2$s markers and declares a single link span,
            // which is bound to onDetailsClick at index 0.
            LinkString ls = new LinkString("%1$s" + context.getString(R.string.details) + "%2$s", 1);
            ls.addLinkSpan(0, onDetailsClick);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(ls.toCharSequence());
            // The underline and the description colour cover the full length, so the whole details
            // text is styled the same, whatever LinkString applies.
            ssb.setSpan(
                    new UnderlineSpan(), 0, ssb.length(),
                    0
            );
            ssb.setSpan(
                    new ForegroundColorSpan(context.getColor(R.color.color_text_description_setup_wizard)), 0, ssb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            textDetails.setText(ssb);
            // With TalkBack on, the whole view forwards to onDetailsClick. Otherwise its listener
            // is cleared, leaving clicks to the span, which LinkMovementMethod makes clickable.
            textDetails.setOnClickListener(Util.isTalkBackEnabled() ? onDetailsClick : null);
        }
    }

    /**
     * As with any CompoundButton, this fires the checked-change listener when the state actually
     * changes.
     */
    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    /**
     * Refreshes only the title, from mTitleResId; the checked state is left untouched.
     */
    public void updateUI() {
        updateTitleTextView();
    }

    public View getView() {
        return mItemView;
    }

    private void updateTitleTextView() {
        updateTitleTextView(mTextTitle.getContext().getString(mTitleResId));
    }

    private void updateTitleTextView(String title) {
        SpannableStringBuilder ssb = createOptionalSpanString(mTextTitle.getContext(), title);
        mTextTitle.setText(ssb);
    }

    /**
     * Finds the last '(' and the last ')' independently. For "Send data (optional)", which has
     * length 20, '(' is at 10 and ')' at 19, so the span covers indices 10 to 20 exclusive. If
     * either bracket is missing, the title is returned unstyled.
     */
    public static SpannableStringBuilder createOptionalSpanString(Context context, String title) {
        int lastIndexOfStartBracket = title.lastIndexOf('(');
        int lastIndexOfEndBracket = title.lastIndexOf(')');
        SpannableStringBuilder ssb = new SpannableStringBuilder(title);
        if (lastIndexOfStartBracket != -1 && lastIndexOfEndBracket != -1) {
            int textColor = ContextCompat.getColor(context, R.color.color_text_description_setup_wizard);
            // The description colour at 55% alpha dims the bracketed part against the rest of the
            // title.
            int textColorWithAlpha = UiUtil.alphaColor(textColor, 0.55f);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColorWithAlpha);
            ssb.setSpan(foregroundColorSpan,
                    lastIndexOfStartBracket,
                    lastIndexOfEndBracket + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public void setVisibility(int visibility) {
        mItemView.setVisibility(visibility);
    }

    /**
     * Stores the new id so later updateUI calls keep it, then redraws at once.
     */
    public void setTitle(int titleResId) {
        mTitleResId = titleResId;
        updateTitleTextView();
    }

    /**
     * Drawn immediately, but the next updateUI redraws the title from mTitleResId, not from this
     * text.
     */
    public void setTitle(String title) {
        mTitleText = title;
        updateTitleTextView(title);
    }
}
