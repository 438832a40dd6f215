package observers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;

import app.device.ReceiverHub;

/**
 * Watches the phone's dark-text setting for the widget manager (kind 2): a change is handed to the
 * manager's receiver as a configuration change, which re-reads the theme.
 */
public final class SettingObserver extends ContentObserver {
    private final ReceiverHub hub;
    private final int kind;

    public SettingObserver(ReceiverHub hub, Handler handler, int kind) {
        super(handler);
        this.hub = hub;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        ((BroadcastReceiver) hub.receiver).onReceive((Context) hub.context, new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
    }
}
