package c0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import compat.ReceiverCompat;
import feature.PopcornUtil;

/**
 * CoreService's watch on the phone's call state (the kind it is made with is 3): each change is
 * announced as ACTION_MSG_ID_CALL_STATE, so settings that only apply during calls show or hide.
 */
public final class n_2 {
    public final Context context;
    public final int kind;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            com.bumptech.glide.e_2.r("Popcorn_CoreService", "call state : " + intent.getStringExtra(TelephonyManager.EXTRA_STATE));
            PopcornUtil.sendSignedBroadcast(context, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE"));
        }
    };

    public n_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        ReceiverCompat.registerReceiver(context, this.receiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED), null, 2);
    }

    public void stop() {
        this.context.unregisterReceiver(this.receiver);
    }
}
