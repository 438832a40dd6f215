package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;

/**
 * Page change callback of the tips pager: keeps the page indicator ("2/4") on the page shown.
 */
public final class b_2 extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageSelected(int position) {
        com.bumptech.glide.e_2.r("Popcorn_TipsAndUserManualActivity", "onPageSelected() : " + position);
        // Indicator pages are 1-based, pager items 0-based.
        ((TipsAndUserManualActivity) target).pageIndicator.setPage(position + 1);
    }
}
