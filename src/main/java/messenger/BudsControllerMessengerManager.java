/*
 * Answers JSON requests that other components send through Android Messengers, and pushes the
 * earbud connection state to them. Each request arrives as a Message whose Bundle holds the JSON
 * under "string". handleRequest applies set_device changes to the shared CoreService device state
 * and sends ModeToggleMessage packets, then sendResponse replies under the same key. A get_device
 * reply carries a snapshot from buildDeviceState, which is also kept in lastDeviceState. All sends
 * go through broadcast or sendMessage, and a Messenger whose send throws RemoteException is
 * dropped from messengers.
 */
package messenger;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.budscontroller.MsgConstant;
import com.samsung.accessory.hearablemgr.core.service.CoreService;

import deviceinfo.DeviceState;

import app.broadcast.EventReceiver;

import java.util.ArrayList;
import java.util.Iterator;

import app.fota.message.ModeToggleMessage;

import org.json.JSONException;
import org.json.JSONObject;

public final class BudsControllerMessengerManager {
    /**
     * Created lazily by getInstance and reused after that.
     */
    public static BudsControllerMessengerManager instance;
    public static Context appContext;
    /**
     * Registered Messenger clients; broadcast sends to each one, and an entry is removed when a
     * send to it fails.
     */
    public final ArrayList messengers = new ArrayList();
    public final EventReceiver eventReceiver = new EventReceiver(6, this);
    /**
     * The extra object of the most recent get_device reply.
     */
    public JSONObject lastDeviceState;

    /**
     * Builds the get_device extra from Application.coreService.deviceState, writing only address
     * until isExtendedStatusReady is true. A negative battery value becomes null, and
     * JSONObject.put drops a key given null, so a left battery of -1 leaves battery_l out.
     */
    public static JSONObject buildDeviceState() {
        DeviceState deviceState = Application.coreService.deviceState;
        JSONObject state = new JSONObject();
        try {
            state.put("address", popcorn.util.PopcornUtil.getLastBtAddress());
            if (Application.coreService.isExtendedStatusReady()) {
                int leftBattery = deviceState.leftBattery;
                state.put("battery_l", leftBattery >= 0 ? Integer.valueOf(leftBattery) : null);
                int rightBattery = deviceState.rightBattery;
                state.put("battery_r", rightBattery >= 0 ? Integer.valueOf(rightBattery) : null);
                int caseBattery = deviceState.batteryCase;
                state.put("battery_c", caseBattery >= 0 ? Integer.valueOf(caseBattery) : null);
                int batteryIndicator = deviceState.batteryIndicator;
                state.put("battery_i", batteryIndicator >= 0 ? Integer.valueOf(batteryIndicator) : null);
                String str = null;
                // Codes 258 to 266 map to names; any other code leaves str null, so color is left
                // out.
                switch (deviceState.deviceColor) {
                    case 258:
                        str = "blue";
                        break;
                    case 259:
                        str = "pink";
                        break;
                    case 260:
                        str = "black";
                        break;
                    case 261:
                        str = "white";
                        break;
                    case 262:
                        str = "tb";
                        break;
                    case 263:
                        str = "red";
                        break;
                    case 264:
                        str = "deep_blue";
                        break;
                    case 265:
                        str = "olympic";
                        break;
                    case 266:
                        str = "purple";
                        break;
                }
                state.put("color", str);
                state.put("coupled", deviceState.coupled);
                String str2 = "unknown";
                int placementLeft = deviceState.leftPlacement;
                // Maps 1 to in_ear, 2 to outside, 3 to in_open_case, 4 to in_close_case and
                // anything else to unknown; the right side below uses the same mapping.
                state.put("placement_l", placementLeft == 1 ? "in_ear" : placementLeft == 2 ? "outside" : placementLeft == 3 ? "in_open_case" : placementLeft == 4 ? "in_close_case" : "unknown");
                int placementRight = deviceState.rightPlacement;
                if (placementRight == 1) {
                    str2 = "in_ear";
                } else if (placementRight == 2) {
                    str2 = "outside";
                } else if (placementRight == 3) {
                    str2 = "in_open_case";
                } else if (placementRight == 4) {
                    str2 = "in_close_case";
                }
                state.put("placement_r", str2);
                state.put("noise_controls", deviceState.ambientSound ? "ambient" : "off");
                state.put("block_touch", deviceState.touchpadLocked);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state;
    }

    public static BudsControllerMessengerManager getInstance(Context context) {
        // appContext is replaced on every call, even after the instance exists.
        appContext = context;
        if (instance == null) {
            instance = new BudsControllerMessengerManager();
        }
        return instance;
    }

    /**
     * message.obj must be a Bundle with the request JSON under "string"; msg_id and req_id are
     * required and req_node is optional. A JSON error, including a missing field, is printed and
     * no reply is sent.
     */
    public final void handleRequest(Messenger messenger, Message message) {
        Bundle bundle = (Bundle) message.obj;
        String string = bundle.getString("string");
        try {
            JSONObject request = new JSONObject(string);
            String msgId = request.getString("msg_id");
            int reqId = request.getInt("req_id");
            String reqNode = request.has("req_node") ? request.getString("req_node") : null;
            // string switch on msg_id, compiled to hash codes
            int hashCode = msgId.hashCode();
            // Here set_device maps to 0 and get_device to 1, while sendResponse numbers them the
            // other way round, so only the strings tie the two methods together.
            int requestType;
            if (hashCode != -1612641069) {
                if (hashCode == 745520991 && msgId.equals("get_device")) {
                    requestType = 1;
                } else {
                    requestType = -1;
                }
            } else if (msgId.equals("set_device")) {
                requestType = 0;
            } else {
                requestType = -1;
            }
            // Any other msg_id returns without a reply, while get_device goes straight on to the
            // response.
            if (requestType != 0) {
                if (requestType != 1) {
                    return;
                }
            } else {
                // extra is required for set_device; each key present updates deviceState and then
                // sends a ModeToggleMessage, variant 0 for touch lock and variant 1 for noise
                // controls.
                JSONObject extra = request.getJSONObject("extra");
                if (extra.has("block_touch")) {
                    boolean blockTouch = extra.getBoolean("block_touch");
                    CoreService coreService = Application.coreService;
                    coreService.deviceState.touchpadLocked = blockTouch;
                    coreService.sendBuffer2(new ModeToggleMessage(0, blockTouch));
                }
                if (extra.has("noise_controls")) {
                    // Any value other than "ambient" turns ambient sound off.
                    boolean ambient = "ambient".equals(extra.getString("noise_controls"));
                    CoreService coreService2 = Application.coreService;
                    coreService2.deviceState.ambientSound = ambient;
                    coreService2.sendBuffer2(new ModeToggleMessage(1, ambient));
                }
            }
            // Runs after sendBuffer2 has been called for each change, so the set_device reply
            // comes after the ModeToggleMessage sends.
            sendResponse(messenger, msgId, reqId, reqNode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void broadcast(Message message) {
        // An explicit Iterator lets a failing Messenger be removed with it.remove() during the
        // loop without a ConcurrentModificationException.
        Iterator it = this.messengers.iterator();
        while (it.hasNext()) {
            Messenger messenger = (Messenger) it.next();
            try {
                messenger.send(message);
                // Logged only when send returns without throwing.
                e_2.r("Popcorn_BudsControllerMessengerManager", "Send msg :" + message.what);
            } catch (RemoteException e) {
                e.printStackTrace();
                it.remove();
            }
        }
    }

    public final void sendMessage(Messenger messenger, Message message) {
        try {
            e_2.r("Popcorn_BudsControllerMessengerManager", "Send msg :" + message.what);
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
            // The failed Messenger is dropped from the list; if it was never registered, the list
            // stays unchanged.
            this.messengers.remove(messenger);
        }
    }

    public final void sendConnectionState(Messenger messenger) {
        // Nothing is sent while disconnected.
        if (Application.coreService.isConnected()) {
            JSONObject state = new JSONObject();
            JSONObject extra = new JSONObject();
            try {
                extra.put("connection_state", "connected");
                state.put("msg_id", "changed_connection_state");
                state.put("extra", extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Message reply = Message.obtain(null, MsgConstant.MSG_ID_JSON);
            Bundle bundle = new Bundle();
            bundle.putString("string", state.toString());
            reply.obj = bundle;
            e_2.r("Popcorn_BudsControllerMessengerManager", bundle.toString());
            // A null messenger means every registered client gets the message.
            if (messenger == null) {
                broadcast(reply);
            } else {
                sendMessage(messenger, reply);
            }
        }
    }

    /**
     * Builds the reply for handleRequest: get_device_rsp adds the current device state as extra,
     * while set_device_rsp only echoes req_id and req_node. A null reqNode is dropped by put, so
     * the reply then has no req_node key. Any other msg_id would yield an empty object that is
     * still sent.
     */
    public final void sendResponse(Messenger messenger, String msgId, int reqId, String reqNode) {
        JSONObject response = new JSONObject();
        try {
            // string switch on msg_id, compiled to hash codes
            int hashCode = msgId.hashCode();
            int requestType;
            if (hashCode != -1612641069) {
                if (hashCode == 745520991 && msgId.equals("get_device")) {
                    requestType = 0;
                } else {
                    requestType = -1;
                }
            } else if (msgId.equals("set_device")) {
                requestType = 1;
            } else {
                requestType = -1;
            }
            if (requestType != 0) {
                if (requestType == 1) {
                    response.put("msg_id", "set_device_rsp");
                    response.put("req_id", reqId);
                    response.put("req_node", reqNode);
                }
            } else {
                response.put("msg_id", "get_device_rsp");
                response.put("req_id", reqId);
                response.put("req_node", reqNode);
                JSONObject deviceState = buildDeviceState();
                response.put("extra", deviceState);
                // Updated after each get_device reply.
                lastDeviceState = deviceState;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message reply = Message.obtain(null, MsgConstant.MSG_ID_JSON);
        Bundle bundle = new Bundle();
        bundle.putString("string", response.toString());
        reply.obj = bundle;
        e_2.r("Popcorn_BudsControllerMessengerManager", bundle.toString());
        sendMessage(messenger, reply);
    }
}
