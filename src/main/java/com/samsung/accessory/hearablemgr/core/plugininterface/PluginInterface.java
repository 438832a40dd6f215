/*
 * Caches battery levels of companion devices, as reported by their plugin apps, and asks those
 * apps for fresh readings by broadcast. getBatteryLevel reads the cache, keyed by the upper-cased
 * address. If the entry is missing or older than five minutes, it asks requestBatteryLevel to send
 * a request to the device's plugin package, at most once per three seconds per address. The reply
 * arrives later through updateBatteryLevel, which parses the payload by device type, replaces the
 * cache entry and announces the change. The two static maps are shared by all three methods.
 */
package com.samsung.accessory.hearablemgr.core.plugininterface;

import android.content.Intent;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import seccompat.android.util.Log;

public class PluginInterface {
    private static final String TAG = "Popcorn_PluginInterface";

    public static final String TYPE_WATCH = "watch";
    public static final String TYPE_BAND = "band";
    public static final String TYPE_EARBUD = "earbud";

    public static final String PERMISSION = "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER";

    public static final String ACTION_PLUGIN_REQUEST = "com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST";
    public static final String ACTION_PLUGIN_RESPONSE = "com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE";

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String EXTRA_REQUEST_ACTION = "request_action";
    public static final String ACTION_BATTERY_LEVEL = "action_battery_level";
    public static final String EXTRA_REQUEST_PACKAGE_NAME = "request_package_name";

    public static final String ACTION_PLUGIN_BATTERY_LEVEL_UPDATED = "com.samsung.accessory.hearablemgr.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED";
    public static final String EXTRA_DEVICE_TYPE = "device_type";
    public static final String EXTRA_RESULT = "result";
    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAILURE = "failure";
    public static final String EXTRA_DATA = "data";
    public static final String ATTR_TOTAL_BATTERY_LEVEL = "totalBatteryLevel";
    public static final String ATTR_LEFT_BATTERY_LEVEL = "leftBatteryLevel";
    public static final String ATTR_RIGHT_BATTERY_LEVEL = "rightBatteryLevel";
    public static final String ATTR_CRADLE_BATTERY_LEVEL = "cradleBatteryLevel";

    public static final String ACTION_DISCONNECT = "action_disconnect";

    /*
     * Constant : Semantics of prefixes and suffixes of time unit
     * c : current
     * l : last
     * a : ago
     * s : start
     * e : end
     * d : duration
     * m : millis
     * s : second
     * h : hour
     * d : day
     * w : week
     */
    private static final long msVALIDITY_TERM = 5 * 60 * 1000;
    /**
     * Minimum gap of 3000 ms between request broadcasts for one address, against a validity term
     * of 300000 ms for a cached reading.
     */
    private static final long msMIN_REQUEST_PERIOD = 3 * 1000;

    /**
     * One reading from a plugin. Any level field may be null when the payload lacked it, and the
     * receipt time is stamped at construction so the cache can age the reading out.
     */
    public static class BatteryLevel {
        public final String type;
        public final Integer total;
        public final Integer left;
        public final Integer right;
        public final Integer cradle;

        protected final long millisReceived;

        public BatteryLevel(String type, Integer total, Integer left, Integer right, Integer cradle) {
            this.type = type;
            this.total = total;
            this.left = left;
            this.right = right;
            this.cradle = cradle;

            this.millisReceived = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "[" + millisReceived + "] " + type +
                    " : totalBatteryLevel=" + total +
                    ", leftBatteryLevel=" + left +
                    ", rightBatteryLevel=" + right +
                    ", cradleBatteryLevel=" + cradle;
        }

        /**
         * Builds a short label, with the total alone taking priority: total 80 gives "80%".
         * Otherwise it joins left and right, e.g. left 70 and right 65 give "L 70% • R 65%". The
         * cradle level is never shown, and the result is empty when total, left and right are all
         * null.
         */
        public String toBudsString() {
            Locale l = Util.getLocale();

            String result = "";

            if (this.total != null) {
                result += String.format(l, "%d%%", this.total);
            } else {
                if (this.left != null) {
                    result += String.format(l, "L %d%%", this.left);
                }
                if (this.right != null) {
                    // The bullet goes in only after a left value, so a right value alone yields
                    // just "R 65%".
                    if (result.length() > 0) {
                        result += " \u2022 ";
                    }
                    result += String.format(l, "R %d%%", this.right);
                }
            }

            return result;
        }
    }

    /**
     * Keys are upper-cased addresses, so the same device matches whatever case a caller passes.
     */
    private static final Map<String, BatteryLevel> sCacheBatteryLevel =
            new HashMap<String, BatteryLevel>();

    /**
     * Time of the last request broadcast that went out for each upper-cased address.
     */
    private static final Map<String, Long> sLastRequestMillis =
            new HashMap<String, Long>();

    /**
     * Returns a cached reading or null. A null result may also fire a request, so callers are
     * expected to ask again after the update broadcast arrives. A null address throws at
     * toUpperCase.
     */
    public static BatteryLevel getBatteryLevel(String deviceAddress) {
        long now = System.currentTimeMillis();
        BatteryLevel result = sCacheBatteryLevel.get(deviceAddress.toUpperCase());

        if (result != null) {
            // Expires strictly after the term: a reading received at time t is still returned at
            // t+300000 and dropped at t+300001.
            if (result.millisReceived + msVALIDITY_TERM < now) {
                result = null;
            }
        }

        if (null == result) {
            Long lastRequestTime = sLastRequestMillis.get(deviceAddress.toUpperCase());
            if (null != lastRequestTime) {
                // Inside the 3000 ms window (inclusive) no new request is sent, so the caller
                // simply gets null.
                if (lastRequestTime + msMIN_REQUEST_PERIOD >= now) {
                    // a request was sent recently; wait for its response
                } else {
                    requestBatteryLevel(deviceAddress);
                }
            } else {
                requestBatteryLevel(deviceAddress);
            }
        }

        Log.d(TAG, "getBatteryLevel(" +
                BluetoothUtil.privateAddress(deviceAddress) + ")" + " : result=" + result);

        return result;
    }

    /**
     * Finds the plugin package recorded for the device and broadcasts a request to it. Any
     * failure, including an unknown device or an empty package name, is only logged. Because the
     * timestamp is written after the send, a failed attempt lets the next getBatteryLevel try
     * again at once.
     */
    private static void requestBatteryLevel(String deviceAddress) {
        try {
            Log.d(TAG, "requestBatteryLevel(" +
                    BluetoothUtil.privateAddress(deviceAddress) + ")");

            String packageName = Application.getUhmDatabase().getDevice(deviceAddress).packageName;

            if (TextUtils.isEmpty(packageName)) {
                throw new Exception("packageName == null");
            }

            Intent intent = new Intent(ACTION_PLUGIN_REQUEST);
            // Restricts delivery to the device's own plugin app.
            intent.setPackage(packageName);
            intent.putExtra(EXTRA_DEVICE_ADDRESS, deviceAddress);
            intent.putExtra(EXTRA_REQUEST_ACTION, ACTION_BATTERY_LEVEL);
            // Tells the plugin which package to answer.
            intent.putExtra(EXTRA_REQUEST_PACKAGE_NAME, Application.getContext().getPackageName());

            Application.getContext().sendBroadcast(intent);

            sLastRequestMillis.put(deviceAddress.toUpperCase(), System.currentTimeMillis());
        } catch (Throwable e) {
            Log.e(TAG, "requestBatteryLevel(" +
                    BluetoothUtil.privateAddress(deviceAddress) + ")" +
                    " : Exception : " + e);
        }
    }

    /**
     * Entry point for a plugin's reply. It rebuilds a BatteryLevel from the payload, stores it and
     * broadcasts the address. If parsing throws, the error is logged and the old cache entry
     * stays.
     */
    public static void updateBatteryLevel(String deviceAddress, String deviceType, String jsonString) {
        try {
            Log.d(TAG, "updateBatteryLevel(" +
                    BluetoothUtil.privateAddress(deviceAddress) + ")" +
                    " : type=" + deviceType + ", data=" + jsonString);

            Integer total = null;
            Integer left = null;
            Integer right = null;
            Integer cradle = null;

            // String.valueOf turns a null type into "null", which reaches the default branch
            // instead of throwing in the switch.
            switch (String.valueOf(deviceType)) {
                case TYPE_EARBUD:
                    // Earbud payloads are JSON objects, and each absent or non-numeric attribute
                    // becomes null instead of failing the update. Malformed JSON throws here.
                    JSONObject jsonData = new JSONObject(jsonString);
                    total = jsonUtilGetInteger(jsonData, ATTR_TOTAL_BATTERY_LEVEL);
                    left = jsonUtilGetInteger(jsonData, ATTR_LEFT_BATTERY_LEVEL);
                    right = jsonUtilGetInteger(jsonData, ATTR_RIGHT_BATTERY_LEVEL);
                    cradle = jsonUtilGetInteger(jsonData, ATTR_CRADLE_BATTERY_LEVEL);
                    break;
                case TYPE_WATCH:
                case TYPE_BAND:
                default:
                    // Other types send a bare integer string: "57" gives total 57. A non-numeric
                    // string throws NumberFormatException, which is caught below.
                    total = Integer.valueOf(jsonString);
                    break;
            }

            BatteryLevel batteryLevel = new BatteryLevel(deviceType, total, left, right, cradle);
            // Replaces any earlier entry, which also restarts its validity term.
            sCacheBatteryLevel.put(deviceAddress.toUpperCase(), batteryLevel);

            Intent intent = new Intent(ACTION_PLUGIN_BATTERY_LEVEL_UPDATED);
            intent.putExtra(EXTRA_DEVICE_ADDRESS, deviceAddress);

            // Only the address travels in the broadcast; receivers read the level back through
            // getBatteryLevel.
            Util.sendPermissionBroadcast(Application.getContext(), intent);
        } catch (Throwable e) {
            Log.e(TAG, "updateBatteryLevel(" +
                    BluetoothUtil.privateAddress(deviceAddress) + ")" +
                    " : Exception : " + e);
        }
    }

    /**
     * Returns null rather than throwing when the key is absent or its value cannot be read as an
     * int.
     */
    private static Integer jsonUtilGetInteger(JSONObject jsonObject, String name) {
        Integer result = null;

        try {
            result = jsonObject.getInt(name);
        } catch (JSONException e) {
        }

        return result;
    }
}
