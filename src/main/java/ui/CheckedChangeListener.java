package ui;

import android.util.Log;
import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;

import app.fota.message.MsgSetNoiseControls;

/**
 * Switch listener of the in-ear detection media switch (kind 3) and of the spatial audio head
 * tracking switch (any other kind). The new value is kept in the shared device state first and
 * then sent to the earbuds.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /** Message that turns pausing media on taking an earbud out on or off; the value is 1 or 0. */
    public static final byte MSG_ID_SET_IN_EAR_FOR_MEDIA = (byte) 111;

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
                activity.settings.inEarForMedia = checked;
                Application.coreService.sendMessage(new MsgSetNoiseControls(MSG_ID_SET_IN_EAR_FOR_MEDIA, checked ? (byte) 1 : (byte) 0, 3));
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
