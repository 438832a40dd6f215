/*
 * Relays earbud state between the core service and client apps that talk over Android Messenger
 * IPC, carrying JSON text in a Bundle under KEY_STRING. Clients join through addWatch and are
 * dropped whenever a send to them throws RemoteException. Core-service broadcasts, once
 * registerReceiver has run, push changed_device or connection-state messages to every watcher.
 * processMessage parses get_device and set_device requests, applies set_device fields to the
 * cached EarBudsInfo and over SPP, then replies to the caller. mLatestDevice is shared by change
 * pushes and get_device replies so a push identical to the last sent device object is skipped.
 * with() must run before registerReceiver so the context is set.
 */
package com.samsung.accessory.hearablemgr.core.budscontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.message.MsgLockTouchpad;
import com.samsung.accessory.hearablemgr.core.service.message.MsgSetAmbientMode;
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import seccompat.android.util.Log;

public class BudsControllerMessengerManager {

    static String TAG = "Popcorn_BudsControllerMessengerManager";

    private static BudsControllerMessengerManager instance;
    /**
     * Overwritten on every with() call, even when the singleton already exists; registerReceiver
     * and unregisterReceiver use whichever context was stored last.
     */
    private static Context mContext;
    /**
     * Registered client messengers; addWatch keeps out duplicates, and both send overloads remove
     * a messenger whose send fails.
     */
    ArrayList<Messenger> watchList = new ArrayList<>();
    /**
     * Last device object sent, either as a changed_device push or inside a get_device reply;
     * sendChangeMessage compares against it to suppress repeats.
     */
    public JSONObject mLatestDevice;

    /**
     * The four status actions push a changed_device message, and a device connection pushes
     * connection state to all watchers; the actions match those added in registerReceiver.
     */
    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                    sendChangeMessage();
                    break;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    sendConnectionStateMessage(null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Lazily creates the shared instance on the first call; later calls return the same instance
     * but still replace the stored context.
     */
    public static BudsControllerMessengerManager with(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new BudsControllerMessengerManager();
        }

        return instance;
    }

    /**
     * A repeat registration does nothing; a new watcher at once gets a connection-state message,
     * but only while the core service reports connected.
     */
    public void addWatch(Messenger m) {
        if (!watchList.contains(m)) {
            watchList.add(m);
            sendConnectionStateMessage(m);
        }
    }

    public void removeWatch(Messenger m) {
        watchList.remove(m);
    }

    /**
     * If the send fails, the target is removed from watchList; when it was never registered the
     * removal has no effect.
     */
    public void send(Messenger who, Message m) {
        try {
            Log.d(TAG, "Send msg :" + m.what);
            who.send(m);
        } catch (RemoteException e) {
            e.printStackTrace();
            watchList.remove(who);
        }
    }

    /**
     * Sends the same Message object to every watcher; iterator.remove lets failed watchers be
     * dropped during the loop without a ConcurrentModificationException.
     */
    public void send(Message m) {
        Iterator<Messenger> iterator = watchList.iterator();
        while (iterator.hasNext()) {
            Messenger who = iterator.next();
            try {
                who.send(m);
                Log.d(TAG, "Send msg :" + m.what);
            } catch (RemoteException e) {
                e.printStackTrace();
                iterator.remove();
            }
        }
    }

    /**
     * Expects msg.obj to be a Bundle holding the request JSON; msgId becomes the what of the
     * reply. msg_id and req_id are required: if either is missing, the JSONException ends the call
     * with no reply, while a missing req_node leaves it null.
     */
    public void processMessage(Messenger messenger, Message msg, int msgId) {
        JSONObject jsonObject;
        Bundle bundle = (Bundle) msg.obj;
        String jsonString = bundle.getString(MsgConstant.KEY_STRING);
        String command = null;
        int reqId;
        String reqNode = null;

        try {
            jsonObject = new JSONObject(jsonString);
            command = jsonObject.getString(MsgConstant.ATTR_MSG_ID);
            reqId = jsonObject.getInt(MsgConstant.ATTR_REQ_ID);

            if (jsonObject.has(MsgConstant.ATTR_REQ_NODE)) {
                reqNode = jsonObject.getString(MsgConstant.ATTR_REQ_NODE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        try {
            // Only set_device and get_device are handled; any other command gets no reply.
            switch(command) {
                case MsgConstant.MSG_SET_DEVICE:
                    // set_device needs an extra object; without one the JSONException is caught
                    // below and no reply is sent.
                    jsonObject = jsonObject.getJSONObject(MsgConstant.ATTR_EXTRA);

                    if (jsonObject.has(MsgConstant.ATTR_BLOCK_TOUCH)) {
                        boolean blockTouch = jsonObject.getBoolean(MsgConstant.ATTR_BLOCK_TOUCH);
                        // The cached state is updated before the SPP message so a later
                        // getDeviceJSONObject already shows the requested value.
                        Application.getCoreService().getEarBudsInfo().touchpadLocked = blockTouch;
                        Application.getCoreService().sendSppMessage(new MsgLockTouchpad(blockTouch));
                    }

                    if (jsonObject.has(MsgConstant.ATTR_NOISE_CONTROLS)) {
                        final String value = jsonObject.getString(MsgConstant.ATTR_NOISE_CONTROLS);
                        // Only "ambient" turns ambient sound on; any other string, such as "anc"
                        // or "off", sets it off.
                        boolean isOn = MsgConstant.VALUE_AMBIENT.equals(value);
                        Application.getCoreService().getEarBudsInfo().ambientSound = isOn;
                        Application.getCoreService().sendSppMessage(new MsgSetAmbientMode(isOn));
                    }
                    // fallthrough
                case MsgConstant.MSG_GET_DEVICE:
                        // set_device arrives here by falling through, so its reply is
                        // set_device_rsp, which carries no extra; get_device gets the full device
                        // object.
                        sendMessage(messenger, command, msgId, reqId, reqNode);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(Messenger messenger, String command, int msgId, int reqId, String reqNode) {
        // The reply echoes req_id and req_node, and its what equals the request's msgId.
        JSONObject jsonObject = getResponseJSONObject(command, reqId, reqNode);
        Message m = Message.obtain(null, msgId);
        Bundle bundle = new Bundle();
        bundle.putString(MsgConstant.KEY_STRING, jsonObject.toString());
        m.obj = bundle;
        Log.d(TAG, bundle.toString());
        send(messenger, m);
    }

    /**
     * Does nothing while disconnected and only ever reports "connected"; a null messenger sends to
     * all watchers, for example
     * {"msg_id":"changed_connection_state","extra":{"connection_state":"connected"}}.
     */
    public void sendConnectionStateMessage(Messenger messenger) {
        if (Application.getCoreService().isConnected() == false) {
            return;
        }

        JSONObject send = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            extra.put(MsgConstant.ATTR_CONNECTION_STATE, MsgConstant.VALUE_CONNECTED);
            send.put(MsgConstant.ATTR_MSG_ID, MsgConstant.MSG_CHANGED_CONNECTION_STATE);
            send.put(MsgConstant.ATTR_EXTRA, extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message m = Message.obtain(null, MsgConstant.MSG_ID_JSON);
        Bundle bundle = new Bundle();
        bundle.putString(MsgConstant.KEY_STRING, send.toString());
        m.obj = bundle;
        Log.d(TAG, bundle.toString());
        if (messenger == null) {
            send(m);
        } else {
            send(messenger, m);
        }
    }

    public void sendChangeMessage() {
        JSONObject send = new JSONObject();
        JSONObject extra = getDeviceJSONObject();
        // Compares string forms, so any difference in a field, including a field appearing once
        // extended status becomes ready, counts as a change.
        if (mLatestDevice != null && extra.toString().equals(mLatestDevice.toString())) {
            Log.d(TAG, "Alreay send same value");
            return;
        }
        try {
            send.put(MsgConstant.ATTR_MSG_ID, MsgConstant.MSG_CHANGED_DEVICE);
            send.put(MsgConstant.ATTR_EXTRA, extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message m = Message.obtain(null, MsgConstant.MSG_ID_JSON);
        Bundle bundle = new Bundle();
        bundle.putString(MsgConstant.KEY_STRING, send.toString());
        m.obj = bundle;
        Log.d(TAG, bundle.toString());
        send(m);
        // Updated only after the push, so an early return above leaves the last value in place.
        mLatestDevice = extra;
    }

    /**
     * get_device yields msg_id, req_id, req_node and extra and records extra in mLatestDevice, so
     * a following push with the same values is skipped; set_device yields no extra; any other
     * command yields an empty object. A null req_node is left out, since JSONObject.put with a
     * null value removes the key.
     */
    public JSONObject getResponseJSONObject(String command, int reqId, String reqNode) {
        JSONObject jsonObject = new JSONObject();

        try {
            switch(command) {
                case MsgConstant.MSG_GET_DEVICE: {
                    jsonObject.put(MsgConstant.ATTR_MSG_ID, MsgConstant.MSG_GET_DEVICE_RSP);
                    jsonObject.put(MsgConstant.ATTR_REQ_ID, reqId);
                    jsonObject.put(MsgConstant.ATTR_REQ_NODE, reqNode);
                    JSONObject extra = getDeviceJSONObject();
                    jsonObject.put(MsgConstant.ATTR_EXTRA, extra);
                    mLatestDevice = extra;
                    break;
                }
                case MsgConstant.MSG_SET_DEVICE: {
                    jsonObject.put(MsgConstant.ATTR_MSG_ID, MsgConstant.MSG_SET_DEVICE_RSP);
                    jsonObject.put(MsgConstant.ATTR_REQ_ID, reqId);
                    jsonObject.put(MsgConstant.ATTR_REQ_NODE, reqNode);
                }

                break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * The address is always included; every other field is added only once extended status is
     * ready, otherwise the object holds just the address.
     */
    public JSONObject getDeviceJSONObject() {
        EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            String address = UhmFwUtil.getLastLaunchDeviceId();
            jsonObject.put(MsgConstant.ATTR_ADDRESS, address);

            if (Application.getCoreService().isExtendedStatusReady()) {
                jsonObject.put(MsgConstant.ATTR_BATTERY_L, processBatteryValue(earBudsInfo.batteryL));
                jsonObject.put(MsgConstant.ATTR_BATTERY_R, processBatteryValue(earBudsInfo.batteryR));
                jsonObject.put(MsgConstant.ATTR_BATTERY_C, processBatteryValue(earBudsInfo.batteryCase));
                jsonObject.put(MsgConstant.ATTR_BATTERY_I, processBatteryValue(earBudsInfo.batteryI));

                jsonObject.put(MsgConstant.ATTR_COLOR, HomeActivityModel.toStringDeviceColor(earBudsInfo.deviceColor));
                jsonObject.put(MsgConstant.ATTR_COUPLED, earBudsInfo.coupled);

                jsonObject.put(MsgConstant.ATTR_PLACEMENT_L, stateToTextForPlacement(earBudsInfo.placementL));
                jsonObject.put(MsgConstant.ATTR_PLACEMENT_R, stateToTextForPlacement(earBudsInfo.placementR));

                jsonObject.put(MsgConstant.ATTR_NOISE_CONTROLS, earBudsInfo.ambientSound ? MsgConstant.VALUE_AMBIENT : MsgConstant.VALUE_OFF);
                jsonObject.put(MsgConstant.ATTR_BLOCK_TOUCH, earBudsInfo.touchpadLocked);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * For example 57 stays 57 while -1 becomes null, and putting null drops that battery key from
     * the device object.
     */
    public Object processBatteryValue(int value) {
        // Negative levels are reported as null
        return value >= 0 ? value : null;
    }

    /**
     * Register broadcast receiver
     */
    public void registerReceiver() {
        // Must follow with() so mContext is set; the action list matches the receiver's switch
        // cases.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        mContext.registerReceiver(mUpdateReceiver, intentFilter);
    }

    /**
     * Unregister broadcast receiver
     */
    public void unregisterReceiver() {
        // Uses the context stored last, which must be the one the receiver was registered with, or
        // Android throws IllegalArgumentException.
        mContext.unregisterReceiver(mUpdateReceiver);
    }

    /**
     * Static and sent through the application context rather than mContext; only receivers holding
     * the named permission get it.
     */
    public static void sendBroadcastReady() {
        Log.d(TAG, "sendBroadcastReady()");
        Intent intent = new Intent();
        intent.setAction(MsgConstant.ACTION_MESSENGER_READY);
        Application.getContext().sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
    }

    /**
     * Codes 1 to 4 map to placement names; any other code, such as 0 or 5, returns "unknown".
     */
    public String stateToTextForPlacement(int placement) {
        switch (placement) {
            case 1:
                return "in_ear";
            case 2:
                return "outside";
            case 3:
                return "in_open_case";
            case 4:
                return "in_close_case";
        }

        return "unknown";
    }
}
