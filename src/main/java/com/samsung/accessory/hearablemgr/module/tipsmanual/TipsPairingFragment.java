/*
 * Fills an animation tips page with the pairing animation, looping without end, plus a title and a
 * plural description.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

public class TipsPairingFragment extends TipsAnimationFragment {
    @Override
    public final void setupContent() {
        if (this.animationView != null) {
            this.animationView.setAnimation(com.samsung.accessory.popcornmgr.R.raw.tips_pairing);
            // A repeat count of -1 is Lottie's infinite repeat.
            this.animationView.setRepeatCount(-1);
            basicViewContainer.removeAllViews();
            basicViewContainer.addView(this.animationView);
        }
        if (this.titleView != null) {
            this.titleView.setText(com.samsung.accessory.popcornmgr.R.string.tips_pairing_title);
        }
        // The count 3 both selects the plural form and fills the string's numeric placeholder.
        String quantityString = k().getQuantityString(com.samsung.accessory.popcornmgr.R.plurals.tips_pair_with_a_phone_or_tablet_desc, 3, 3);
        if (this.contentsView != null) {
            this.contentsView.setText(quantityString);
        }
    }
}
