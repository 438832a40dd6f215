/*
 * Feeds a ViewPager2 tips pager from a list of fragment instances built once in the constructor.
 * The charging page is added only when the power-sharing feature check passes, which shifts the
 * positions of the later pages by one.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.samsung.accessory.hearablemgr.common.util.Util;

import java.util.ArrayList;

public class TipsAdapter extends FragmentStateAdapter {

    private final ArrayList<Fragment> mViewPagerFragments = new ArrayList<>();

    public TipsAdapter(FragmentActivity fa) {
        super(fa);

        mViewPagerFragments.add(new TipsUseTouchpadFragment());
        if (Util.isFloatingFeatureForPowerSharing()) {
            mViewPagerFragments.add(new TipsChargingFragment());
        }
        mViewPagerFragments.add(new TipsCaseBatteryFragment());
        mViewPagerFragments.add(new TipsPairingFragment());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mViewPagerFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mViewPagerFragments.size();
    }

    /**
     * Maps a fragment class name to its page position, and returns 0 (the touchpad page) when no
     * page matches; name must not be null.
     */
    public int getItemId(String name) {
        for (int i = 0; i < mViewPagerFragments.size(); i++) {
            if (name.equals(mViewPagerFragments.get(i).getClass().getName())) {
                return i;
            }
        }
        return 0;
    }
}
