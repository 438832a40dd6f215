package handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.accessory.hearablemgr.module.home.RuntimeUpdateCallback;
import com.samsung.accessory.hearablemgr.module.home.UhmInformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import popcorn.util.PopcornUtil;

/**
 * Receives the manager app's replies to UhmInformation's plugin info requests on the main thread.
 * A reply with a result lists each requested package under "data" with its "update_available"
 * ("2" is an update); this plugin's entry sets the "new version" badge of the last device, which
 * stands until the next answer. A missing, failed or unreadable answer leaves the badge as it is.
 * The waiting caller is then told the check is done.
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
        String result = data != null ? data.getString("result") : null;
        if (result != null && !result.equals("fail")) {
            try {
                boolean updateAvailable = false;
                JSONArray apps = new JSONArray(data.getString("data", ""));
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    if (app.getString("package_name").contains("com.samsung.accessory.popcornmgr") && app.getString("update_available").equals("2")) {
                        updateAvailable = true;
                    }
                }
                com.bumptech.glide.e_2.G0("preference_about_galaxy_wearable.existed_new_version_plugin", updateAvailable, PopcornUtil.getLastBtAddress(), false);
            } catch (JSONException e) {
                com.bumptech.glide.e_2.r("Popcorn_UhmInformation", "handleMessage() : " + e.getLocalizedMessage());
            }
        }
        RuntimeUpdateCallback pending = UhmInformation.runtimeUpdateCallback;
        if (pending != null) {
            UhmInformation.runtimeUpdateCallback = null;
            pending.onCheckComplete();
        }
    }
}
