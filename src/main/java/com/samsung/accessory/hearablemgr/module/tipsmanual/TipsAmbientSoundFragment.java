/*
 * Shows the ambient sound tip and picks the tablet or phone wording for its touch-and-hold
 * description. It then joins all child text into the root's content description so accessibility
 * reads the page as one item.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.ui.UiUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;

public class TipsAmbientSoundFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tips_ambient_sound, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView descView = view.findViewById(R.id.tips_ambient_desc);
        descView.setText(Util.isTablet() ? R.string.tips_ambient_sound_touch_and_hold_desc_tablet : R.string.tips_ambient_sound_touch_and_hold_desc);
        // This runs after setText, so the joined description includes whichever wording was
        // chosen. By this point getView() returns the view inflated in onCreateView.
        view.setContentDescription(UiUtil.getAllTextWithChildView(getView()));
    }
}
