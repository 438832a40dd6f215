/*
 * Fills an image tips page with a phone-charging picture, its title and an intro followed by two
 * numbered steps.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

public class TipsChargingFragment extends TipsImageFragment {
    @Override
    public final void setupContent() {
        this.imageView.setBackgroundResource(com.samsung.accessory.popcornmgr.R.drawable.fd_home_tips_charging_using_phone);
        basicViewContainer.removeAllViews();
        basicViewContainer.addView(this.imageView);
        if (this.titleView != null) {
            this.titleView.setText(com.samsung.accessory.popcornmgr.R.string.tips_charging_with_your_phone);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(l(com.samsung.accessory.popcornmgr.R.string.tips_charging_with_your_phone_desc_1));
        // Gives intro, blank line, "1. " plus the second string, blank line, "2. " plus the third;
        // the step numbers are added here, not taken from the resources.
        sb.append("\n\n1. ").append(l(com.samsung.accessory.popcornmgr.R.string.tips_charging_with_your_phone_desc_2));
        sb.append("\n\n2. ").append(l(com.samsung.accessory.popcornmgr.R.string.tips_charging_with_your_phone_desc_3));
        if (this.contentsView != null) {
            this.contentsView.setText(sb);
        }
    }
}
