/*
 * Fills an image tips page with the case battery picture, its title and a text made of two
 * description strings separated by a blank line.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

public class TipsCaseBatteryFragment extends TipsImageFragment {
    @Override
    public final void setupContent() {
        this.imageView.setBackgroundResource(com.samsung.accessory.popcornmgr.R.drawable.fd_home_tips_charging_battery_level);
        // Clearing the container first keeps a repeated setupContent call from adding the image
        // twice, which would throw since it already has a parent.
        basicViewContainer.removeAllViews();
        basicViewContainer.addView(this.imageView);
        if (this.titleView != null) {
            this.titleView.setText(com.samsung.accessory.popcornmgr.R.string.tips_case_battery_title);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(l(com.samsung.accessory.popcornmgr.R.string.tips_case_battery_desc)).append("\n\n");
        sb.append(l(com.samsung.accessory.popcornmgr.R.string.tips_case_battery_error_desc));
        if (this.contentsView != null) {
            this.contentsView.setText(sb);
        }
    }
}
