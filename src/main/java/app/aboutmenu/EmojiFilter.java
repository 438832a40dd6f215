/*
 * Rejects a whole insertion into the rename editor when it is a lone newline. It also rejects it
 * when any character is a high surrogate or one of the listed symbol code units, and in that case
 * shows the invalid-character error on the activity's label. All other input is returned
 * unchanged.
 */
package app.aboutmenu;

import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import colors.ContextColors;

import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.popcornmgr.R;

public final class EmojiFilter implements InputFilter {
    public final AboutEarbudsActivity activity;

    public EmojiFilter(AboutEarbudsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Matches only when source is the String "\n"; a newline inside longer pasted text is not
        // caught by this check.
        if ("\n".equals(source)) {
            return "";
        }

        // Rejects input holding a high surrogate or one of the listed emoji characters
        boolean contains = false;
        // A null source skips the scan, leaves contains false and is returned as null, which
        // InputFilter treats as keeping the input.
        if (source != null) {
            int len = source.length();
            // The scan covers all of source rather than only start..end and stops at the first
            // hit.
            for (int i = 0; i < len; i++) {
                char c = source.charAt(i);
                // D800 to DBFF is the whole high-surrogate range, so any character outside the
                // Basic Multilingual Plane is rejected through its first code unit, along with the
                // single code units listed here.
                if ((c >= '\ud800' && c <= '\udbff')
                        || c == '\u2600' || c == '\u2601' || c == '\u2614' || c == '\u2615'
                        || c == '\u2665' || c == '\u2666' || c == '\u26a0' || c == '\u26a1'
                        || c == '\u26aa' || c == '\u26ab' || c == '\u26bd' || c == '\u26be'
                        || c == '\u26c4' || c == '\u26c5' || c == '\u2733' || c == '\u2734'
                        || c == '\u2934' || c == '\u2935' || c == '\u2b1b' || c == '\u2b1c') {
                    contains = true;
                    break;
                }

                boolean listed;
                // Further single code units from the symbol, arrow and dingbat blocks are checked
                // one by one; a hit ends the scan just like the test above.
                switch (c) {
                    case '\u2049':
                    case '\u2139':
                    case '\u21aa':
                    case '\u231b':
                    case '\u23f0':
                    case '\u23f3':
                    case '\u24c2':
                    case '\u25ab':
                    case '\u25b6':
                    case '\u25c0':
                    case '\u2611':
                    case '\u261d':
                    case '\u263a':
                    case '\u2660':
                    case '\u2663':
                    case '\u2668':
                    case '\u267b':
                    case '\u267f':
                    case '\u26ce':
                    case '\u26d4':
                    case '\u26f3':
                    case '\u26f5':
                    case '\u26fa':
                    case '\u26fd':
                    case '\u2702':
                    case '\u2705':
                    case '\u2708':
                    case '\u2712':
                    case '\u2714':
                    case '\u2716':
                    case '\u2728':
                    case '\u2744':
                    case '\u2747':
                    case '\u274c':
                    case '\u274e':
                    case '\u2757':
                    case '\u2764':
                    case '\u27b0':
                    case '\u27bf':
                    case '\u2b50':
                    case '\u2b55':
                    case '\u3030':
                    case '\u303d':
                    case '\u3297':
                    case '\u3299':
                    case '\u2648':
                    case '\u2649':
                    case '\u264a':
                    case '\u264b':
                    case '\u264c':
                    case '\u264d':
                    case '\u264e':
                    case '\u264f':
                    case '\u2650':
                    case '\u2651':
                    case '\u2652':
                    case '\u2653':
                    case '\u270a':
                    case '\u270b':
                    case '\u270c':
                    case '\u2753':
                    case '\u2754':
                    case '\u2755':
                    case '\u2795':
                    case '\u2796':
                    case '\u2797':
                    case '\u2b05':
                    case '\u2b06':
                    case '\u2b07':
                    case '\u2194':
                    case '\u2195':
                    case '\u2196':
                    case '\u2197':
                    case '\u2198':
                    case '\u2199':
                    case '\u219a':
                    case '\u23e9':
                    case '\u23ea':
                    case '\u23eb':
                    case '\u23ec':
                    case '\u25fb':
                    case '\u25fc':
                    case '\u25fd':
                    case '\u25fe':
                        listed = true;
                        break;
                    default:
                        listed = false;
                }
                if (listed) {
                    contains = true;
                    break;
                }
            }
        }

        // On rejection the error text, its color and visibility and the editor's underline tint
        // are set. Returning "" drops the whole insertion, not only the bad characters.
        if (contains) {
            activity.invalidReasonView.setText(activity.getResources().getString(R.string.about_earbuds_edit_invalid_character));
            activity.invalidReasonView.setTextColor(activity.getResources().getColor(R.color.edit_text_error_under_line_color));
            activity.invalidReasonView.setVisibility(View.VISIBLE);
            activity.nameEditText.setBackgroundTintList(ColorStateList.valueOf(ContextColors.getColor(activity.getApplicationContext(), R.color.edit_text_error_under_line_color)));
            return "";
        }
        // Acceptance returns source itself, whose start..end range normally spans the whole
        // insertion.
        return source;
    }
}
