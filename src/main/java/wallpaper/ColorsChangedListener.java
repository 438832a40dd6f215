package wallpaper;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.device.ReceiverHub;

/**
 * A new wallpaper may change the widgets' light or dark look: the change is handed to the widget
 * manager's receiver as a configuration change, which re-reads the theme.
 */
public final class ColorsChangedListener implements WallpaperManager.OnColorsChangedListener {
    private final ReceiverHub hub;

    public ColorsChangedListener(ReceiverHub hub) {
        this.hub = hub;
    }

    @Override
    public void onColorsChanged(WallpaperColors colors, int which) {
        ((BroadcastReceiver) hub.receiver).onReceive((Context) hub.context, new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
    }
}
