/*
 * Sets up one of three settings rows by kind: 0 is in-ear detection, 1 notifications, and any
 * other value seamless connection. Each branch attaches a HomeClickListener with its own code and
 * this binder. Only the in-ear row also changes its title and visibility based on feature support.
 */
package app.home.items;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.v_2;

import com.samsung.accessory.hearablemgr.module.home.HomeClickListener;
import com.samsung.accessory.popcornmgr.R;

import app.feature.service.Feature;
import app.feature.service.FeatureManager;

public final class SettingsItemBinder implements ItemBinder {
    public final int kind;
    public final v_2 fragment;

    public SettingsItemBinder(int kind, v_2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void bind(View view) {
        switch (this.kind) {
            case 0:
                // With AUTO_PAUSE_RESUME the title is replaced by the in_ear_detection string;
                // otherwise the layout's own title stays.
                if (FeatureManager.isSupported(Feature.AUTO_PAUSE_RESUME)) {
                    ((TextView) view.findViewById(R.id.text_title_in_ear_detection)).setText(R.string.in_ear_detection);
                }
                // Shown (0, VISIBLE) only when IN_EAR_DETECTION is supported, else GONE (8); this
                // check is separate from the title check above.
                view.findViewById(R.id.layout_visible_in_ear_detection).setVisibility(FeatureManager.isSupported(Feature.IN_EAR_DETECTION) ? 0 : 8);
                view.findViewById(R.id.layout_item_in_ear_detection).setOnClickListener(new HomeClickListener(7, this));
                return;
            case 1:
                view.findViewById(R.id.layout_item_notification).setOnClickListener(new HomeClickListener(9, this));
                return;
            default:
                view.findViewById(R.id.layout_item_seamless_connection).setOnClickListener(new HomeClickListener(11, this));
                return;
        }
    }

    @Override
    public final void release() {
    }
}
