/*
 * Caps the rename editor's text at maxBytes bytes, counting bytes in the platform default charset,
 * and shows the invalid-length error whenever input is cut. filter delegates to filterToByteLimit,
 * which follows InputFilter rules: null keeps the input as typed, any other value replaces it.
 */
package app.aboutmenu;

import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import colors.ContextColors;

import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.popcornmgr.R;

public final class ByteLengthFilter implements InputFilter {
    public final int maxBytes;
    public final AboutEarbudsActivity activity;

    public ByteLengthFilter(AboutEarbudsActivity activity, int maxBytes) {
        this.activity = activity;
        this.maxBytes = maxBytes;
    }

    /**
     * If encoding throws, the text counts as zero bytes.
     */
    public static int getByteLength(CharSequence charSequence) {
        try {
            return charSequence.toString().getBytes().length;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final CharSequence filterToByteLimit(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty insertion, such as a pure deletion at the start, is always accepted.
        if (start == 0 && end == 0) {
            return null;
        }
        com.bumptech.glide.e_2.r("Popcorn_ByteLengthFilterUtil", "filter - source : " + source + ", start : " + start + ", end : " + end + ", dest :" + dest + ", dstart " + dstart + ",dend : " + dend);
        // Bytes left in the text once the replaced range is removed; for example dest "abcd"
        // replacing "bc" gives 4 - 2 = 2.
        int length = getByteLength(dest) - getByteLength(dest.subSequence(dstart, dend));
        int keep = this.maxBytes - length;
        com.bumptech.glide.e_2.r("Popcorn_ByteLengthFilterUtil", "filter - keep : " + keep + ", maxBytes : " + this.maxBytes + ", getByteLength(dest) : " + getByteLength(dest) + ", dest.subSequence(dstart, dend) :" + dest.subSequence(dstart, dend) + ", getByteLength(dest.subSequence(dstart, dend)) " + getByteLength(dest.subSequence(dstart, dend)));
        // No room remains, so the whole insertion is dropped.
        if (keep <= 0) {
            return "";
        }
        if (keep >= getByteLength(source.subSequence(start, end))) {
            com.bumptech.glide.e_2.r("Popcorn_ByteLengthFilterUtil", "filter - getByteLength(source) : " + getByteLength(source));
            return null;
        }
        com.bumptech.glide.e_2.r("Popcorn_ByteLengthFilterUtil", "filter - source.subSequence(start, end) : " + source.subSequence(start, end));
        // Grows the kept prefix one code point at a time so a surrogate pair is never split; with
        // keep 2 and one-byte "abc" it stops at "ab".
        int fit = start;
        while (fit < end) {
            int next = fit + Character.charCount(Character.codePointAt(source, fit));
            if (next > end || getByteLength(source.subSequence(start, next)) > keep) {
                break;
            }
            fit = next;
        }
        return source.subSequence(start, fit);
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence filtered = filterToByteLimit(source, start, end, dest, dstart, dend);
        // Any non-null result means input was trimmed or dropped, so the length error is shown;
        // the label is not hidden again here.
        if (filtered != null) {
            activity.invalidReasonView.setText(activity.getResources().getString(R.string.about_earbuds_edit_invalid_length));
            activity.invalidReasonView.setTextColor(activity.getResources().getColor(R.color.edit_text_error_under_line_color));
            activity.invalidReasonView.setVisibility(View.VISIBLE);
            activity.nameEditText.setBackgroundTintList(ColorStateList.valueOf(ContextColors.getColor(activity.getApplicationContext(), R.color.edit_text_error_under_line_color)));
        }

        return filtered;
    }
}
