package com.samsung.accessory.hearablemgr.common.ui;

import androidx.fragment.app.Fragment;

/**
 * A page that only shows a fixed layout.
 */
public class LayoutResourceFragment extends Fragment {

    public LayoutResourceFragment() {
    }

    public LayoutResourceFragment(int layoutResId) {
        super(layoutResId);
    }
}
