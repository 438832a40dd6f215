/*
 * ServiceConnection for the plugin-info service. On connect it puts a Messenger for the binder
 * into UhmInformation's static fields and sends a request at once; on disconnect it clears those
 * fields.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

public final class UhmServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        com.bumptech.glide.e_2.r("Popcorn_UhmInformation", "onServiceConnected");
        UhmInformation.serviceMessenger = new Messenger(iBinder);
        UhmInformation.serviceConnected = true;
        // Passing null replaces any callback stored by an earlier call, so an earlier caller still
        // waiting for a reply is no longer held.
        UhmInformation.requestPluginInfo(null);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        com.bumptech.glide.e_2.r("Popcorn_UhmInformation", "onServiceDisconnected");
        UhmInformation.serviceMessenger = null;
        UhmInformation.serviceConnected = false;
    }
}
