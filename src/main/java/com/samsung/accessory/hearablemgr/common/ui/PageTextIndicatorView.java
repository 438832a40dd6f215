/*
 * A horizontal page indicator built in code from a previous arrow, a "current/max" text and a next
 * arrow. setMaxPage stores the page count and resets to page 1. setPage checks the page, updates
 * the text and hides whichever arrow would step past either end. Call setMaxPage before setPage:
 * maxPage starts at 0, so every page is out of bounds until then.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import app.command.FragmentUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.Constants;

import app.ui.PageStepClickListener;
import app.ui.PageChangeListener;

import com.samsung.accessory.popcornmgr.R;

import util.CommonUtil;

import colors.ContextColors;

public class PageTextIndicatorView extends LinearLayout {
    public PageChangeListener pageClickListener;
    public ImageView nextButton;
    public TextView pageText;
    public ImageView previousButton;
    /**
     * Counts from 1; it stays 0 until setPage first succeeds.
     */
    public int currentPage;
    public int maxPage;

    public PageTextIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.pageClickListener = null;
        this.previousButton = new ImageView(context);
        this.nextButton = new ImageView(context);
        this.previousButton.setBackgroundResource(R.drawable.background_button_ripple);
        this.nextButton.setBackgroundResource(R.drawable.background_button_ripple);
        this.previousButton.setContentDescription(context.getString(R.string.tips_va_previous_page));
        this.nextButton.setContentDescription(context.getString(R.string.tips_va_next_page));
        // Both arrows share one listener class, told apart by the second argument: 0 for previous
        // and 1 for next.
        this.previousButton.setOnClickListener(new PageStepClickListener(this, 0));
        this.nextButton.setOnClickListener(new PageStepClickListener(this, 1));
        this.previousButton.setImageResource(R.drawable.tw_ic_ab_back_mtrl);
        // Both arrows use the same image; one of them is rotated below so that they point opposite
        // ways.
        this.nextButton.setImageResource(R.drawable.tw_ic_ab_back_mtrl);
        // One 24dp-square params object is shared by both arrows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) CommonUtil.dpToPx(24.0f), (int) CommonUtil.dpToPx(24.0f));
        this.previousButton.setLayoutParams(layoutParams);
        this.nextButton.setLayoutParams(layoutParams);
        ImageView imageView = this.previousButton;
        Object lock = Constants.lock;
        imageView.setColorFilter(ContextColors.getColor(context, R.color.color_subheader_text));
        this.nextButton.setColorFilter(ContextColors.getColor(context, R.color.color_subheader_text));
        int dpToPx = (int) CommonUtil.dpToPx(4.0f);
        this.previousButton.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        this.nextButton.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        // Mirror the arrow that points the wrong way for the layout direction
        if (getResources().getConfiguration().getLayoutDirection() == 1) {
            // Layout direction 1 is right-to-left.
            this.previousButton.setRotation(180.0f);
        } else {
            this.nextButton.setRotation(180.0f);
        }
        TextView textView = new TextView(context);
        this.pageText = textView;
        // Direction 0 fixes the text's layout to left-to-right, whatever the parent's direction.
        textView.setLayoutDirection(0);
        this.pageText.setTextColor(ContextColors.getColor(context, R.color.color_subheader_text));
        this.pageText.setTextSize(16.0f);
        int dpToPx2 = (int) CommonUtil.dpToPx(6.0f);
        this.pageText.setPadding(dpToPx2, 0, dpToPx2, 0);
        // Orientation 0 is horizontal, so the three children sit in a row in the order they are
        // added.
        setOrientation(0);
        addView(this.previousButton);
        addView(this.pageText);
        addView(this.nextButton);
    }

    public void setMaxPage(int maxPage) {
        // A value below 1 is only logged; the previous maximum and page stay as they were.
        if (maxPage < 1) {
            com.bumptech.glide.e_2.r("Popcorn_PageTextIndicatorView", "max page must higher then 1");
        } else {
            this.maxPage = maxPage;
            // Resetting to page 1 keeps currentPage within the new range.
            setPage(1);
        }
    }

    /**
     * This overloads View.setOnClickListener rather than overriding it, since it takes a
     * PageChangeListener. It only stores the listener and leaves the view's own click handling
     * unchanged.
     */
    public void setOnClickListener(PageChangeListener pageChangeListener) {
        this.pageClickListener = pageChangeListener;
    }

    public void setPage(int page) {
        // For example, with maxPage 5, a page of 0 or 6 is logged as out of bound and nothing
        // changes.
        if (page < 1 || page > this.maxPage) {
            FragmentUtils.appendIntAndLog(FragmentUtils.buildIntSuffix("out of bound page : ", page, "/"), this.maxPage, "Popcorn_PageTextIndicatorView");
            return;
        }
        FragmentUtils.appendIntAndLog(FragmentUtils.buildIntSuffix("setPage : ", page, " / "), this.maxPage, "Popcorn_PageTextIndicatorView");
        this.currentPage = page;
        this.pageText.setText(page + "/" + this.maxPage);
        // Visibility 4 is INVISIBLE, which keeps the arrow's space so the text does not shift; 0
        // is VISIBLE. With maxPage 1 both arrows are hidden.
        this.previousButton.setVisibility(page == 1 ? 4 : 0);
        this.nextButton.setVisibility(this.currentPage == this.maxPage ? 4 : 0);
    }
}
