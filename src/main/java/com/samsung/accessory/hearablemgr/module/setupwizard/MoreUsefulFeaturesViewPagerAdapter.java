/*
 * Supplies the pages of a ViewPager: one fixed layout page, plus a second page only when the
 * activity's readiness check is true at construction. getItem passes the pager position through
 * rtlCompatIndex so the page order can follow the layout direction.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.ui.LayoutResourceFragment;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;

import java.util.ArrayList;

public class MoreUsefulFeaturesViewPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> mFragments = new ArrayList<>();

    public MoreUsefulFeaturesViewPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragments.add(new LayoutResourceFragment(R.layout.layout_more_useful_features_01));
        // This is checked once, in the constructor, so the count is 1 or 2 and stays fixed for the
        // adapter's lifetime.
        if (MoreUsefulFeaturesActivity.isReadySpotify()) {
            mFragments.add(new LayoutResourceFragment(R.layout.layout_more_useful_features_02));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The position goes in together with the page count, and the result indexes mFragments
        // directly, so it must fall in 0 to size-1.
        int index = UiUtil.rtlCompatIndex(position, getCount());
        return mFragments.get(index);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
