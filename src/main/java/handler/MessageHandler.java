package handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.accessory.hearablemgr.module.home.RuntimeUpdateCallback;
import com.samsung.accessory.hearablemgr.module.home.UhmInformation;

import popcorn.util.PopcornUtil;

/**
 * Receives the manager app's replies to UhmInformation's plugin info requests on the main thread.
 * A reply lists the packages that have an update; this plugin being among them raises the "new
 * version" badge of the last device. The waiting caller is then told the check is done.
 */
public final class MessageHandler extends Handler {
    public final int kind;

    public MessageHandler(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message message) {
        com.bumptech.glide.e_2.r("Popcorn_UhmInformation", "handleMessage() : " + message.what);
        UhmInformation.runtimeUpdateCached = true;
        Bundle data = message.getData();
        String[] packages = data != null ? data.getStringArray("updateAvailableForApps") : null;
        if (packages != null) {
            for (String packageName : packages) {
                if ("com.samsung.accessory.popcornmgr".equalsIgnoreCase(packageName)) {
                    com.bumptech.glide.e_2.G0("preference_about_galaxy_wearable.existed_new_version_plugin", Boolean.TRUE, PopcornUtil.getLastBtAddress(), false);
                }
            }
        }
        RuntimeUpdateCallback pending = UhmInformation.runtimeUpdateCallback;
        if (pending != null) {
            UhmInformation.runtimeUpdateCallback = null;
            pending.onCheckComplete();
        }
    }
}
