package androidx.viewpager2.adapter;

import androidx.fragment.app.FragmentActivity;

/**
 * The served FragmentStateAdapter under its shrunk name, with the two members its grace-period
 * task uses: p says whether pages just scrolled away may still come back, and p() hands that to
 * the adapter and drops the fragments of pages that are gone for good.
 */
public abstract class d_2 extends FragmentStateAdapter {
    public boolean p;

    public d_2(FragmentActivity activity) {
        super(activity);
    }

    public final void p() {
        mIsInGracePeriod = this.p;
        gcFragments();
    }
}
