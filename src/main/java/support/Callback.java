package support;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.hearablemgr.module.home.RuntimeUpdateCallback;
import com.samsung.accessory.popcornmgr.R;

/**
 * Helper of the about screens, keyed by kind: 7 wraps a view and hands it its click listener, 10
 * is told when the plugin update check of the about-wearable screen is done and redraws it.
 */
public final class Callback implements RuntimeUpdateCallback {
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void setClickListener(View.OnClickListener listener) {
        ((View) this.target).setOnClickListener(listener);
    }

    @Override
    public void onCheckComplete() {
        AboutGalaxyWearableActivity activity = (AboutGalaxyWearableActivity) this.target;
        activity.findViewById(R.id.progress_app_update).setVisibility(View.INVISIBLE);
        AboutGalaxyWearableActivity.refreshUpdateState(activity);
    }
}
