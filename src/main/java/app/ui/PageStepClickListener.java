/*
 * Steps a PageTextIndicatorView one page back or forward when clicked, clamping to the range 1 to
 * maxPage. It mirrors the new page onto the ViewPager2 of the TipsAndUserManualActivity reached
 * through the indicator's page click listener.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.common.ui.PageTextIndicatorView;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;

import app.command.FragmentUtils;

public final class PageStepClickListener implements View.OnClickListener {

    public final PageTextIndicatorView indicator;
    /**
     * 0 steps back; any other value steps forward.
     */
    public final int direction;

    public PageStepClickListener(PageTextIndicatorView indicator, int direction) {
        this.direction = direction;
        this.indicator = indicator;
    }

    @Override
    public final void onClick(View view) {
        int page;
        PageClickListener listener;
        switch (direction) {
            case 0:
                // Pages are 1-based: on page 1, max(1, 0) keeps it at 1; on page 3 it becomes 2.
                page = Math.max(1, indicator.currentPage - 1);
                indicator.currentPage = page;
                listener = indicator.pageClickListener;
                if (listener != null) {
                    ViewPager2 pager = ((TipsAndUserManualActivity) ((m_2) listener).target).viewPager;
                    // The pager is 0-based, so page 2 selects item 1. A listener that is not an
                    // m_2 wrapping that activity throws ClassCastException.
                    pager.setCurrentItem(page - 1);
                }

                FragmentUtils.appendAndLog(new StringBuilder("onPrevClick() prev page : "), indicator.currentPage, "Popcorn_PageTextIndicatorView");
                break;
            default:
                // On the last page, for example with maxPage 5, min(5, 6) keeps it at 5.
                page = Math.min(indicator.maxPage, indicator.currentPage + 1);
                indicator.currentPage = page;
                listener = indicator.pageClickListener;
                if (listener != null) {
                    ViewPager2 pager = ((TipsAndUserManualActivity) ((m_2) listener).target).viewPager;
                    pager.setCurrentItem(page - 1);
                }

                FragmentUtils.appendAndLog(new StringBuilder("onNextClick() next page : "), indicator.currentPage, "Popcorn_PageTextIndicatorView");
                break;
        }
    }
}
