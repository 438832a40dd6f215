/*
 * Sets up one of three home-screen rows chosen by kind: 0 is the during-calls item, 1 the labs
 * item, and any other value the reset item. isEnabled decides from feature support whether the
 * first two rows show. bind applies that visibility and attaches a HomeClickListener that carries
 * a per-row code and this binder.
 */
package app.home.items;

import android.view.View;

import androidx.fragment.app.v_2;

import com.samsung.accessory.hearablemgr.module.home.HomeClickListener;
import com.samsung.accessory.popcornmgr.R;

import app.device3.DeviceUtil;
import app.feature.service.Feature;
import app.feature.service.FeatureManager;

public final class HomeItemBinder implements ItemBinder {
    public final int kind;
    public final v_2 fragment;

    public HomeItemBinder(int kind, v_2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Kind 0 needs AMBIENT_DURING_CALLS; any other kind is enabled when labs are supported or
     * DOUBLE_TAP_SIDE or PASS_THROUGH is.
     */
    public final boolean isEnabled() {
        switch (this.kind) {
            case 0:
                return FeatureManager.isSupported(Feature.AMBIENT_DURING_CALLS);
            default:
                return DeviceUtil.supportsLabs() || FeatureManager.isSupported(Feature.DOUBLE_TAP_SIDE) || FeatureManager.isSupported(Feature.PASS_THROUGH);
        }
    }

    @Override
    public final void bind(View view) {
        int kind = this.kind;
        // 0 is View.VISIBLE; it becomes 8, View.GONE, when isEnabled fails, so a hidden row takes
        // no space.
        int visibility = 0;
        switch (kind) {
            case 0:
                View duringCallsLayout = view.findViewById(R.id.layout_visible_during_calls);
                if (!isEnabled()) {
                    visibility = 8;
                }
                duringCallsLayout.setVisibility(visibility);
                view.findViewById(R.id.layout_item_during_calls).setOnClickListener(new HomeClickListener(5, this));
                return;
            case 1:
                View labsLayout = view.findViewById(R.id.layout_visible_labs);
                if (!isEnabled()) {
                    visibility = 8;
                }
                labsLayout.setVisibility(visibility);
                view.findViewById(R.id.layout_item_labs).setOnClickListener(new HomeClickListener(8, this));
                return;
            default:
                // The reset row's visibility is left as the layout sets it; only the click
                // listener is attached.
                view.findViewById(R.id.layout_item_reset).setOnClickListener(new HomeClickListener(10, this));
                return;
        }
    }

    @Override
    public final void release() {
    }
}
