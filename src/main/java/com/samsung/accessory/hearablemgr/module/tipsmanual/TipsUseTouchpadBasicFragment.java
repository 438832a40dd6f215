/*
 * Builds a touchpad tips page pairing a LottieSwitcherView list of four gesture animations with a
 * text listing the same four gestures. setupContent loads the animations, builds one spannable
 * block per gesture and highlights the first; highlightItem recolours the blocks so only the
 * chosen gesture uses the primary color, and C puts the highlight back on the first gesture after
 * the parent's reset.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.compat.ContextColors;

import com.samsung.accessory.hearablemgr.Application;

import q0.b_2;

public class TipsUseTouchpadBasicFragment extends TipsVIListFragment {
    /**
     * Both colors are resolved once at construction from Application.instance.
     */
    public final int unselectedColor = ContextColors.getColor(Application.instance, com.samsung.accessory.popcornmgr.R.color.tips_contents_text_color);
    public final int selectedColor = ContextColors.getColor(Application.instance, com.samsung.accessory.popcornmgr.R.color.colorPrimary);
    /**
     * Same order as the gesture indices 0 to 3 used by highlightItem, so animation i matches text
     * block i.
     */
    public final int[] animationIds = new int[]{com.samsung.accessory.popcornmgr.R.raw.tips_tap, com.samsung.accessory.popcornmgr.R.raw.tips_double_tap, com.samsung.accessory.popcornmgr.R.raw.tips_triple_tap, com.samsung.accessory.popcornmgr.R.raw.tips_tap_and_hold};
    public SpannableString singleTapText;
    public SpannableString doubleTapText;
    public SpannableString tripleTapText;
    public SpannableString touchAndHoldText;

    @Override
    public final void C() {
        // Needs setupContent to have built the four texts already, since highlightItem sets spans
        // on them.
        super.C();
        highlightItem(0);
    }

    @Override
    public final void setupContent() {
        this.viListView.setAnimationList(this.animationIds);
        basicViewContainer.removeAllViews();
        basicViewContainer.addView(this.viListView);
        if (this.titleView != null) {
            this.titleView.setText(com.samsung.accessory.popcornmgr.R.string.settings_touchpad);
        }
        this.viListView.setLottieAnimationStartListener(new b_2(this));
        // String.format turns the resource CharSequences into plain strings, so any styling they
        // carry is dropped and all coloring comes from highlightItem.
        String tap = String.format("%s\n%s", k().getText(com.samsung.accessory.popcornmgr.R.string.tips_single_tap), bulletText(com.samsung.accessory.popcornmgr.R.string.tips_play_pause_track));
        this.singleTapText = new SpannableString(tap);
        // Each block is a heading line followed by bullet lines; double tap and touch and hold
        // list two actions each.
        String doubleTap = String.format("%s\n%s\n%s", k().getText(com.samsung.accessory.popcornmgr.R.string.tips_double_tap), bulletText(com.samsung.accessory.popcornmgr.R.string.tips_next_track), bulletText(com.samsung.accessory.popcornmgr.R.string.tips_answer_endcall));
        this.doubleTapText = new SpannableString(doubleTap);
        String tripleTap = String.format("%s\n%s", k().getText(com.samsung.accessory.popcornmgr.R.string.tips_triple_tap), bulletText(com.samsung.accessory.popcornmgr.R.string.tips_previous_track));
        this.tripleTapText = new SpannableString(tripleTap);
        String touchHold = String.format("%s\n%s\n%s", k().getText(com.samsung.accessory.popcornmgr.R.string.tips_touch_hold), bulletText(com.samsung.accessory.popcornmgr.R.string.tips_touch_and_hold_desc_1), bulletText(com.samsung.accessory.popcornmgr.R.string.tips_decline_call));
        this.touchAndHoldText = new SpannableString(touchHold);
        highlightItem(0);
    }

    public final String bulletText(int resId) {
        // For example, a resource text "Next track" becomes "• Next track".
        return "• " + k().getText(resId);
    }

    // Colors the gesture at the given index as selected and the others as unselected.
    public final void highlightItem(int i) {
        // Each block gets a color span over its full length: the selected color when its index
        // equals i, the unselected one otherwise. With i = 2 only the triple tap block is
        // highlighted; an index outside 0 to 3 leaves all four unselected.
        this.singleTapText.setSpan(new ForegroundColorSpan(i == 0 ? this.selectedColor : this.unselectedColor), 0, this.singleTapText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.doubleTapText.setSpan(new ForegroundColorSpan(i == 1 ? this.selectedColor : this.unselectedColor), 0, this.doubleTapText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tripleTapText.setSpan(new ForegroundColorSpan(i == 2 ? this.selectedColor : this.unselectedColor), 0, this.tripleTapText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.touchAndHoldText.setSpan(new ForegroundColorSpan(i == 3 ? this.selectedColor : this.unselectedColor), 0, this.touchAndHoldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Blocks are joined with blank lines in a SpannableStringBuilder, which keeps the spans
        // set above.
        CharSequence contents = new SpannableStringBuilder()
                .append(this.singleTapText).append("\n\n")
                .append(this.doubleTapText).append("\n\n")
                .append(this.tripleTapText).append("\n\n")
                .append(this.touchAndHoldText);
        if (this.contentsView != null) {
            this.contentsView.setText(contents);
        }
    }
}
