/*
 * Serves plugin requests and consumes plugin responses that arrive as broadcasts carrying string
 * extras. onReceive dispatches first on the intent action and then on request_action. On the
 * request path, battery queries go to getBatteryData2 and disconnects go to disconnectDevice, and
 * each answers through SendResponseRunnable: "success" when it returns, "failure" when anything
 * throws. On the response path, a successful battery result is forwarded to
 * PluginBatteryInterface.updateBatteryLevel2, and a disconnect result is only logged. Both helpers
 * read shared state from Application.bluetoothManager and Application.coreService, and they report
 * problems only by throwing.
 */
package com.samsung.accessory.hearablemgr.core.plugininterface;

import battery.PluginBatteryInterface;
import battery.SendResponseRunnable;

import app.command.FragmentUtils;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;

import app.util.DeviceAddressUtils;

import deviceinfo.DeviceState;

import textutil.BroadcastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import manager.BluetoothManager;

public class PluginInterfaceReceiver extends BroadcastReceiver {
    /**
     * Stops at the first failing step. The manager must be ready and the address must resolve to a
     * device, and then the headset profile is disconnected before A2DP, so a failed headset
     * disconnect means A2DP is never attempted.
     */
    public static void disconnectDevice(String address) throws Exception {
        FragmentUtils.logStringPair("disconnectDevice() : ", address, "Popcorn_PluginInterfaceReceiver");
        BluetoothManager connectionManager = Application.bluetoothManager;
        if (connectionManager == null || !connectionManager.isReady()) {
            throw new Exception("manager.isReady() == false");
        }
        BluetoothDevice device = DeviceAddressUtils.getBluetoothDevice(address);
        if (device == null) {
            throw new Exception("device == null");
        }
        if (!connectionManager.disconnectHeadset(device)) {
            throw new Exception("disconnectHeadset(device) == false");
        }
        if (!connectionManager.disconnectA2dp(device)) {
            throw new Exception("disconnectA2dp(device) == false");
        }
    }

    /**
     * Answers only for the currently connected device, using a case-sensitive string match on the
     * address. Any other address, or no connection at all, throws.
     */
    public static String getBatteryData2(String address) throws Exception {
        FragmentUtils.logStringPair("getBatteryData() : ", address, "Popcorn_PluginInterfaceReceiver");
        CoreService coreService = Application.coreService;
        BluetoothDevice connectedDevice = coreService.getConnectedDevice();
        if (connectedDevice != null && connectedDevice.getAddress().equals(address)) {
            JSONObject json = new JSONObject();
            DeviceState deviceState = coreService.deviceState;
            int totalBatteryLevel = deviceState.totalBatteryLevel;
            // Levels of zero or below are left out. For example, total 40, left 80 and right 0
            // produce only the keys totalBatteryLevel=40 and leftBatteryLevel=80.
            if (totalBatteryLevel > 0) {
                try {
                    // Each put has its own catch, so one failed key is logged and the remaining
                    // keys are still added.
                    json.put("totalBatteryLevel", totalBatteryLevel);
                } catch (JSONException e) {
                    Log.w("Popcorn_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
                }
            }
            int leftBatteryLevel = deviceState.leftBatteryLevel;
            if (leftBatteryLevel > 0) {
                try {
                    json.put("leftBatteryLevel", leftBatteryLevel);
                } catch (JSONException e) {
                    Log.w("Popcorn_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
                }
            }
            int rightBatteryLevel = deviceState.rightBatteryLevel;
            if (rightBatteryLevel > 0) {
                try {
                    json.put("rightBatteryLevel", rightBatteryLevel);
                } catch (JSONException e) {
                    Log.w("Popcorn_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
                }
            }
            // The cradle level is only reported when an earbud sits in the cradle
            if (deviceState.leftPlacement >= 3 || deviceState.rightPlacement >= 3) {
                int cradleBatteryLevel = deviceState.cradleBatteryLevel;
                // This check uses >= 0 rather than > 0, so a cradle level of 0 is still reported.
                if (cradleBatteryLevel >= 0) {
                    try {
                        json.put("cradleBatteryLevel", cradleBatteryLevel);
                    } catch (JSONException e) {
                        Log.w("Popcorn_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
                    }
                }
            }
            // An empty object is treated as an error, so the caller sends "failure" instead of
            // "{}".
            if (json.length() == 0) {
                throw new Exception("json.length() == 0");
            }
            return json.toString();
        }
        throw new Exception(BroadcastUtil.concatTwo("not connected device : ", address));
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        try {
            e_2.r("Popcorn_PluginInterfaceReceiver", "onReceive()");
            // Every extra may be null. data and result are used only when handling responses, and
            // request_package_name only when handling requests.
            String deviceAddress = intent.getStringExtra("device_address");
            String requestAction = intent.getStringExtra("request_action");
            String requestPackageName = intent.getStringExtra("request_package_name");
            String deviceType = intent.getStringExtra("device_type");
            String data = intent.getStringExtra("data");
            String result = intent.getStringExtra("result");
            String action = intent.getAction();
            // A broadcast without an action throws here and ends in the outer catch, which only
            // logs.
            int hashCode = action.hashCode();
            int actionIndex = -1;
            // The hash only pre-filters and equals() confirms the match, because different strings
            // can share a hash. Any other action leaves the index at -1 and does nothing.
            if (hashCode != -1561883692) {
                if (hashCode == 86456444 && action.equals("com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST")) {
                    actionIndex = 0;
                }
            } else if (action.equals("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE")) {
                actionIndex = 1;
            }
            switch (actionIndex) {
                case 0:
                    try {
                        int requestHashCode = requestAction.hashCode();
                        int requestIndex = -1;
                        // An unrecognised request_action falls to the default branch, and no
                        // response is sent for it.
                        if (requestHashCode != 1087001157) {
                            if (requestHashCode == 2089248905 && requestAction.equals("action_battery_level")) {
                                requestIndex = 0;
                            }
                        } else if (requestAction.equals("action_disconnect")) {
                            requestIndex = 1;
                        }
                        switch (requestIndex) {
                            case 0:
                                String batteryData = getBatteryData2(deviceAddress);
                                // run() is called directly, so the response is sent synchronously
                                // on the receiver's thread.
                                new SendResponseRunnable("success", batteryData, requestPackageName, deviceAddress, requestAction, context).run();
                                break;
                            case 1:
                                disconnectDevice(deviceAddress);
                                new SendResponseRunnable("success", null, requestPackageName, deviceAddress, requestAction, context).run();
                                break;
                            default:
                                break;
                        }
                    } catch (Throwable e) {
                        Log.e("Popcorn_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_REQUEST : Exception : " + e);
                        new SendResponseRunnable("failure", null, requestPackageName, deviceAddress, requestAction, context).run();
                    }
                    break;
                case 1:
                    try {
                        // Responses reuse the request_action extra to identify which earlier
                        // request is being answered.
                        int responseHashCode = requestAction.hashCode();
                        int responseIndex = -1;
                        if (responseHashCode != 1087001157) {
                            if (responseHashCode == 2089248905 && requestAction.equals("action_battery_level")) {
                                responseIndex = 0;
                            }
                        } else if (requestAction.equals("action_disconnect")) {
                            responseIndex = 1;
                        }
                        switch (responseIndex) {
                            case 0:
                                e_2.r("Popcorn_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_RESPONSE : ACTION_BATTERY_LEVEL : result=" + result + "data : " + data);
                                // The constant-first equals is null-safe, so a missing result
                                // skips the update.
                                if ("success".equals(result)) {
                                    PluginBatteryInterface.updateBatteryLevel2(deviceAddress, deviceType, data);
                                }
                                break;
                            case 1:
                                e_2.r("Popcorn_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_RESPONSE : ACTION_DISCONNECT : result=" + result);
                                break;
                            default:
                                break;
                        }
                    } catch (Throwable e) {
                        Log.e("Popcorn_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_RESPONSE : Exception : " + e);
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            // This outer catch keeps any remaining Throwable from escaping onReceive and only logs
            // it.
            FragmentUtils.logError("onReceive() : Exception : ", e, "Popcorn_PluginInterfaceReceiver");
        }
    }
}
