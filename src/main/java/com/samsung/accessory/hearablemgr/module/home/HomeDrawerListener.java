/*
 * Drawer callbacks for HomeActivity that log open, close and state changes. On each slide step
 * they tint the navigation bar toward the scrim colour and shift the activity's content view
 * sideways by the part of the drawer now shown, so the content follows the drawer.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.samsung.accessory.popcornmgr.R;

import color.ColorMixer;
import compat.ContextColors;
import drawer.DrawerCallbacks;

public final class HomeDrawerListener implements DrawerCallbacks {
    public final HomeActivity activity;

    public HomeDrawerListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onDrawerClosed2() {
        com.bumptech.glide.e_2.r("Popcorn_HomeActivity", "onDrawerClosed()");
    }

    @Override
    public final void onDrawerOpened2() {
        com.bumptech.glide.e_2.r("Popcorn_HomeActivity", "onDrawerOpened()");
    }

    @Override
    public final void onDrawerSlide2(View drawer, float slideOffset) {
        com.bumptech.glide.e_2.a1("Popcorn_HomeActivity", "onDrawerSlide() : " + slideOffset);
        // Blend the scrim into the navigation bar as the drawer opens.
        if (Build.VERSION.SDK_INT >= 27) {
            // Both colours are looked up again on every slide step, so theme changes are picked up
            // without caching.
            HomeActivity homeActivity = this.activity;
            int color = ContextColors.getColor(homeActivity, R.color.color_drawer_scrim);
            int color2 = ContextColors.getColor(homeActivity, R.color.color_background);
            // Only the scrim's alpha is scaled by slideOffset before it is composited over the
            // background. For example, a scrim alpha of 200 at offset 0.5 becomes 100, so the bar
            // is half tinted. Offset 0 leaves the plain background.
            homeActivity.getWindow().setNavigationBarColor(ColorMixer.composite(Color.argb((int) (Color.alpha(color) * slideOffset), Color.red(color), Color.green(color), Color.blue(color)), color2));
        }
        // Move the content along with the drawer, mirrored for right-to-left layouts.
        float width = drawer.getWidth() * slideOffset;
        View contentView = this.activity.contentView;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        if (contentView.getLayoutDirection() == 1) {
            // For example, a 300 px drawer at offset 0.4 moves the content 120 px, or -120 px when
            // the layout runs right to left.
            width = -width;
        }
        contentView.setTranslationX(width);
    }

    @Override
    public final void onDrawerStateChanged2(int newState) {
        com.bumptech.glide.e_2.a1("Popcorn_HomeActivity", "onDrawerStateChanged() : " + newState);
    }
}
