/*
 * Extends the platform character-count length filter. Whenever that filter trims or drops input,
 * the activity's error label shows the invalid-length message and the editor underline turns the
 * error color.
 */
package app.aboutmenu;

import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import colors.ContextColors;

import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.popcornmgr.R;

public final class LengthErrorFilter extends InputFilter.LengthFilter {
    public final AboutEarbudsActivity activity;

    public LengthErrorFilter(AboutEarbudsActivity activity, int max) {
        super(max);
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The parent returns null when the text fits within max chars, so only cut or dropped
        // input reaches the error branch.
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result != null) {
            activity.invalidReasonView.setText(activity.getResources().getString(R.string.about_earbuds_edit_invalid_length));
            activity.invalidReasonView.setTextColor(activity.getResources().getColor(R.color.edit_text_error_under_line_color));
            activity.invalidReasonView.setVisibility(View.VISIBLE);
            activity.nameEditText.setBackgroundTintList(ColorStateList.valueOf(ContextColors.getColor(activity.getApplicationContext(), R.color.edit_text_error_under_line_color)));
        }
        return result;
    }
}
