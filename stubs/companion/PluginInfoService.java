package companion;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the companion host's plug-in information service (the host is another program on
 * the phone), which plug-ins bind for com.samsung.uhm.action.PLUGIN_INFO_SERVICE. It is given the
 * latest version of each package its store offers by the companion.latest system property
 * ("PACKAGE=VERSION,..."), and tells whether the version installed on the phone (PackageManager)
 * is older: a runtime check (1003) for the packages the request names, answered 2003 with
 * "update_available" "2" (older) or "0" under "data"; a subscription (1001) for every package it
 * was given that is installed, answered 2001 with the plug-in list under "result". A package it
 * was given no version for, or that is not installed, has no update. It keeps no device list, so
 * the list's device ids are empty.
 */
public class PluginInfoService extends Service {
    private static final String TAG = "Popcorn_PluginInfoService";

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::answer));
    /** The host's own package: the one the plug-in bound. */
    private String host;

    @Override
    public IBinder onBind(Intent intent) {
        host = intent.getComponent() == null ? null : intent.getComponent().getPackageName();
        return messenger.getBinder();
    }

    private boolean answer(Message request) {
        Map<String, String> latest = new LinkedHashMap<>();
        for (String pair : System.getProperty("companion.latest", "").split(",")) {
            String[] value = pair.split("=", 2);
            if (value.length == 2) {
                latest.put(value[0].trim(), value[1].trim());
            }
        }
        Bundle data = new Bundle();
        JSONArray list = new JSONArray();
        try {
            if (request.what == 1003) {
                String[] packages = request.getData().getStringArray("request_package");
                for (String name : packages == null ? new String[0] : packages) {
                    list.put(new JSONObject().put("package_name", name)
                            .put("update_available", isOlder(installed(name), latest.get(name)) ? "2" : "0"));
                }
                data.putString("result", "success");
                data.putString("data", list.toString());
            } else if (request.what == 1001) {
                for (Map.Entry<String, String> entry : latest.entrySet()) {
                    String installed = installed(entry.getKey());
                    if (installed != null) {
                        list.put(new JSONObject().put("deviceId", "").put("packageName", entry.getKey())
                                .put("pluginType", entry.getKey().equals(host) ? "host" : "earbud")
                                .put("isEnabled", "true").put("isConnected", 1)
                                .put("updateAvailable", isOlder(installed, entry.getValue())));
                    }
                }
                data.putString("result", list.toString());
            } else {
                return false;
            }
            Message reply = Message.obtain(null, request.what + 1000);
            reply.setData(data);
            Log.d(TAG, "answer " + request.what + ": " + data);
            request.replyTo.send(reply);
        } catch (JSONException | RemoteException e) {
            Log.e(TAG, "answer " + request.what + " failed: " + e);
        }
        return true;
    }

    /** The version name installed on the phone, or null when the package is not installed. */
    private String installed(String name) {
        try {
            return getPackageManager().getPackageInfo(name, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether dotted version installed is below latest, part by part as numbers. */
    private static boolean isOlder(String installed, String latest) {
        if (installed == null || latest == null) {
            return false;
        }
        String[] have = installed.split("\\.");
        String[] offered = latest.split("\\.");
        for (int i = 0; i < Math.max(have.length, offered.length); i++) {
            int a = part(have, i);
            int b = part(offered, i);
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    /** A missing or non-numeric part counts as 0. */
    private static int part(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d{1,9}") ? Integer.parseInt(parts[i]) : 0;
    }
}
