/*
 * Parses a battery report for one device, caches it as a BatteryLevel keyed by the upper-cased
 * device address, then announces the update with a signed broadcast carrying the address. Earbud
 * reports are JSON objects with total, per-side and cradle levels. Watch, band, unrecognized and
 * null types are parsed as a single integer total. Any exception is logged and swallowed, and a
 * failure before the map update leaves the cache unchanged and sends no broadcast.
 */
package battery;

import feature.PopcornUtil;

import android.content.Intent;
import android.util.Log;

import app.util.DeviceAddressUtils;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PluginBatteryInterface {
    /**
     * Keys are stored upper-cased, so a reader must upper-case the address before looking up an
     * entry.
     */
    public static final HashMap batteryLevelMap = new HashMap();
    public static final HashMap dataMap = new HashMap();

    public static void updateBatteryLevel2(String deviceAddress, String deviceType, String batteryInfoJson) {
        try {
            e_2.r("Popcorn_PluginInterface",
                    "updateBatteryLevel(" + DeviceAddressUtils.addressForLog(deviceAddress) + ") : type=" + deviceType + ", data=" + batteryInfoJson);
            // String.valueOf turns a null type into the text "null", so the switch cannot throw,
            // and null falls through to the single-integer path.
            String type = String.valueOf(deviceType);
            int typeIndex;
            // A string switch written as hashCode buckets with an equals check in each, so a
            // colliding string still gets -1. The mapping is earbud to 0, watch to 1 and band to
            // 2.
            switch (type.hashCode()) {
                case -1310347429:
                    if (type.equals("earbud")) {
                        typeIndex = 0;
                        break;
                    }
                    typeIndex = -1;
                    break;
                case 3016245:
                    if (type.equals("band")) {
                        typeIndex = 2;
                        break;
                    }
                    typeIndex = -1;
                    break;
                case 112903375:
                    if (type.equals("watch")) {
                        typeIndex = 1;
                        break;
                    }
                    typeIndex = -1;
                    break;
                default:
                    typeIndex = -1;
                    break;
            }
            Integer totalBatteryLevel;
            Integer leftBatteryLevel;
            Integer rightBatteryLevel;
            Integer cradleBatteryLevel = null;
            // Only index 0 takes the JSON path; 1, 2 and -1 share the default branch.
            switch (typeIndex) {
                case 0:
                    // Earbuds report a JSON object; other devices a single level
                    JSONObject jSONObject = new JSONObject(batteryInfoJson);
                    // Each key is read on its own, so a missing or non-integer key nulls only that
                    // level. For example, {"totalBatteryLevel":80} gives total 80 with left, right
                    // and cradle null.
                    try {
                        totalBatteryLevel = jSONObject.getInt("totalBatteryLevel");
                    } catch (JSONException e) {
                        totalBatteryLevel = null;
                    }
                    try {
                        leftBatteryLevel = jSONObject.getInt("leftBatteryLevel");
                    } catch (JSONException e) {
                        leftBatteryLevel = null;
                    }
                    try {
                        rightBatteryLevel = jSONObject.getInt("rightBatteryLevel");
                    } catch (JSONException e) {
                        rightBatteryLevel = null;
                    }
                    try {
                        cradleBatteryLevel = jSONObject.getInt("cradleBatteryLevel");
                    } catch (JSONException e) {
                    }
                    break;
                default:
                    // Integer.valueOf throws on text such as "80%" or a JSON body, and the outer
                    // catch then logs it without caching anything.
                    totalBatteryLevel = Integer.valueOf(batteryInfoJson);
                    leftBatteryLevel = null;
                    rightBatteryLevel = null;
                    break;
            }
            batteryLevelMap.put(deviceAddress.toUpperCase(),
                    new BatteryLevel(deviceType, totalBatteryLevel, leftBatteryLevel, rightBatteryLevel, cradleBatteryLevel));
            Intent intent = new Intent("com.samsung.accessory.hearablemgr.ACTION_PLUGIN_BATTERY_LEVEL_UPDATED");
            intent.putExtra("device_address", deviceAddress);
            // The broadcast comes after the map put, so receivers that react to it find the new
            // entry already cached.
            PopcornUtil.sendSignedBroadcast(Application.instance, intent);
        } catch (Throwable e) {
            Log.e("Popcorn_PluginInterface", "updateBatteryLevel(" + DeviceAddressUtils.addressForLog(deviceAddress) + ") : Exception : " + e);
        }
    }
}
