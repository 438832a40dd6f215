/*
 * Binds one checkbox row: the checkbox takes its starting state and change listener from the
 * caller; the title comes from the string resource id in index; an optional underlined "details"
 * text is added below. highlightDetails recolors the title's last parenthesised part in a
 * translucent description color. Clicks on the row layout go to a NotificationClickListener2 built
 * from this row and the activity helper.
 */
package app.popcorn.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.device.Constants;

import app.popcorn.PopcornWorker;

import app.resources.ContextColors;

import app.ui.SingleClickListener;

import app.helper.ActivityHelper;

import app.notification.listeners.NotificationClickListener2;

import com.samsung.accessory.popcornmgr.R;

import feature.FeatureUtil;

public final class DetailRow {
    public CheckBox checkBox;

    /**
     * Used by setDetailText as a string resource id, not as a position.
     */
    public int index;

    public final View view;
    public TextView titleView;

    /**
     * Starts the row unchecked.
     */
    public DetailRow(View view, int i, ActivityHelper activityHelper, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, SingleClickListener singleClickListener) {
        this(view, i, false, activityHelper, onCheckedChangeListener, singleClickListener);
    }

    public static SpannableStringBuilder highlightDetails(Context context, String str) {
        // 40 and 41 are the character codes of '(' and ')'; the span runs from the last '('
        // through the last ')', so "Sound (beta)" colors indices 6 to 11.
        int lastIndexOf = str.lastIndexOf(40);
        int lastIndexOf2 = str.lastIndexOf(41);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        if (lastIndexOf != -1 && lastIndexOf2 != -1) {
            Object obj = Constants.value;
            // (int) 140.25f is 140, used as the alpha byte over the resource color's RGB, which
            // the 0xFFFFFF mask keeps; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(((int) 140.25f << 24) | (ContextColors.getColor(context, R.color.color_text_description_setup_wizard) & 16777215)), lastIndexOf, lastIndexOf2 + 1, 33);
        }
        return spannableStringBuilder;
    }

    public final void setDetailText() {
        // The title is reloaded from resources on each call, so calling this again after changing
        // index shows the new text.
        String string = this.titleView.getContext().getString(this.index);
        SpannableStringBuilder highlightDetails = highlightDetails(this.titleView.getContext(), string);
        this.titleView.setText(highlightDetails);
    }

    public DetailRow(View view, int index, boolean z, ActivityHelper activityHelper, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, SingleClickListener singleClickListener) {
        this.view = view;
        CheckBox checkBox3 = (CheckBox) view.findViewById(R.id.checkbox);
        this.checkBox = checkBox3;
        checkBox3.setChecked(z);
        view.findViewById(R.id.layout_checkbox_item).setOnClickListener(new NotificationClickListener2(this, activityHelper));
        this.checkBox.setOnCheckedChangeListener(onCheckedChangeListener);
        this.index = index;
        this.titleView = (TextView) view.findViewById(R.id.text_title);
        TextView textView2 = (TextView) view.findViewById(R.id.text_details);
        // Layouts without text_details skip the whole details setup.
        if (textView2 != null) {
            // Without LinkMovementMethod, clickable spans in the text do not receive taps.
            textView2.setMovementMethod(LinkMovementMethod.getInstance());
            Context context = textView2.getContext();
            PopcornWorker detailsText = new PopcornWorker(1, "%1$s" + context.getString(R.string.details) + "%2$s");
            detailsText.applyStyledSpans(0, singleClickListener);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append((SpannableString) detailsText.owner);
            // The underline and the color both cover the full built text.
            spannableStringBuilder.setSpan(new UnderlineSpan(), 0, spannableStringBuilder.length(), 0);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_text_description_setup_wizard)), 0, spannableStringBuilder.length(), 33);
            textView2.setText(spannableStringBuilder);
            // With TalkBack on, the whole text view also calls singleClickListener; otherwise its
            // view-level listener is cleared.
            if (FeatureUtil.isTalkBackEnabled()) {
                textView2.setOnClickListener(singleClickListener);
            } else {
                textView2.setOnClickListener(null);
            }
        }
        // Runs last, after titleView has been found.
        setDetailText();
    }

    public final boolean isChecked() {
        return this.checkBox.isChecked();
    }

    public final void setChecked(boolean z) {
        this.checkBox.setChecked(z);
    }
}
