/*
 * Supplies the tips pager with a list of fragment instances built once in the constructor. The
 * touchpad page always comes first. A charging page is added second only when power sharing is
 * supported, and the case battery and pairing pages follow, giving three or four pages.
 */
package app.ui.tips;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsCaseBatteryFragment;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsChargingFragment;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsPairingFragment;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsUseTouchpadFragment;

import feature.FeatureUtil;

import java.util.ArrayList;

/**
 * Tips 뷰 안에 들어있는 페이지에 대한 정보를 설정합니다.
 */
public final class TipsPagerAdapter extends FragmentStateAdapter {
    /**
     * A raw list holding Fragment objects, so createFragment casts each item it returns.
     */
    public final ArrayList fragments;

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    public TipsPagerAdapter(final FragmentActivity y_2) {
        super(y_2);
        ArrayList fragments = new ArrayList();
        this.fragments = fragments;
        fragments.add(new TipsUseTouchpadFragment());

        // Example: without power sharing, positions 0 to 2 are touchpad, case battery and pairing.
        // With it, charging takes position 1 and the other two shift up by one.
        if (FeatureUtil.isPowerSharingSupported()) {
            this.fragments.add(new TipsChargingFragment());
        }

        this.fragments.add(new TipsCaseBatteryFragment());
        this.fragments.add(new TipsPairingFragment());
    }

    @Override
    public final Fragment createFragment(int position) {
        // Returns the instance made in the constructor for this position rather than a new
        // fragment, so position must be below getItemCount.
        return (Fragment) this.fragments.get(position);
    }
}
