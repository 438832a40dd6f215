/*
 * Sets up the in-ear detection row of a settings screen. init retitles the row when auto
 * pause/resume is supported, and shows or hides it by the in-ear detection feature. A click logs
 * an analytics event, then opens InEarDetectionActivity unless a call is in progress.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.ui.OnSingleClickListener;
import com.samsung.accessory.hearablemgr.common.ui.SingleSnackbar;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;

// This class is for "In-ear detection"
public class MenuItemInEarDetection implements MenuItemOfSettings {
    private TextView mTitleInEarDetection;
    /**
     * The hosting fragment supplies the strings, the activity for the snackbar, and the launch of
     * the settings screen.
     */
    private Fragment mOwner;

    public MenuItemInEarDetection(Fragment fragment) {
        mOwner = fragment;
    }

    @Override
    public void init(View view) {
        if (FeatureManager.has(Feature.AUTO_PAUSE_RESUME)) {
            ((TextView) view.findViewById(R.id.text_title_in_ear_detection)).setText(R.string.in_ear_detection);
        }

        View inEarDetectionView = view.findViewById(R.id.layout_visible_in_ear_detection);
        // GONE rather than INVISIBLE, so the row takes no layout space on devices without in-ear
        // detection.
        inEarDetectionView.setVisibility(isVisibility() ? View.VISIBLE : View.GONE);

        View itemInEarDetectionView = view.findViewById(R.id.layout_item_in_ear_detection);
        itemInEarDetectionView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SamsungAnalyticsUtil.sendEvent("SET125", "SET001");

                // During a call the click stops at a snackbar, but the analytics event above has
                // already been sent.
                if (Util.isCalling()) {
                    SingleSnackbar.show(mOwner.getActivity(),
                            mOwner.getString(R.string.cant_change_settings_during_a_call));
                    return;
                }

                Intent preset = new Intent(mOwner.getActivity(), InEarDetectionActivity.class);
                mOwner.startActivity(preset);
            }
        });
    }

    @Override
    public void updateUI() {
    }

    public boolean isVisibility() {
        return FeatureManager.has(Feature.IN_EAR_DETECTION);
    }
}
