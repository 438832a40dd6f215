package com.samsung.accessory.hearablemgr.core.fmm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.k_2;

import com.bumptech.glide.e_2;

/**
 * Receives the requests of the phone's find-my-device app (ring, mute, device info, ...) and
 * answers them through FmmBaseModel reports. The app sends them to this class by name, which the
 * reports give it as "plugin_receiver".
 */
public class FmmRequestReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        e_2.r("Popcorn_FmmRequestReceiver", "onReceive() : " + intent.getStringExtra("operation"));
        new k_2(context.getApplicationContext(), 9, intent).run();
    }
}
