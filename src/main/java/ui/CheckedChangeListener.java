package ui;

import android.util.Log;
import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;

/**
 * Switch listener of the in-ear detection media switch (kind 3) and of the spatial audio head
 * tracking switch (any other kind). The new value is kept in the shared device state; head
 * tracking then goes to the earbuds together with spatial audio.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public CheckedChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.kind) {
            case 3: {
                InEarDetectionActivity activity = (InEarDetectionActivity) this.owner;
                Log.i("Popcorn_InEarDetectionActivity", "initInEarForMedia() onCheckedChanged : " + checked);
                // No message of the earbuds' protocol here carries this setting (its row shows only
                // under AUTO_PAUSE_RESUME, which these earbuds don't have), so it is kept on the
                // phone.
                activity.settings.inEarForMedia = checked;
                return;
            }
            default: {
                SpatialAudioActivity activity = (SpatialAudioActivity) this.owner;
                Log.i("Popcorn_SpatialAudioActivity", "head tracking onCheckedChanged : " + checked);
                activity.settings.headTracking = checked;
                SpatialAudioActivity.sendSpatialAudioSettings(activity.settings);
                return;
            }
        }
    }
}
