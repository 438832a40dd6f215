/*
 * Turns earbud replies to self-diagnostic tests into JSON messages for a bound client. onMessage,
 * called by the core service, keeps only the six handled packet ids, packs either the first body
 * byte or the whole payload into a Bundle and posts it to this handler. handleMessage then drops
 * everything while SDInstanceHolder holds no last requested message, and otherwise routes by item
 * to a send method. Each send method builds a JSON string with SDJsonFormatterUtil, wraps it
 * through getClientMessage and hands it to sendMessageToClient, which delivers only after
 * setClientMessenger has supplied a messenger and until unregisterClientMessenger clears it.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.handler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.enums.SelfDiagnosticsReleaseVersion;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDBudsMessageSenderUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDInstanceHolder;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDJsonFormatterUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;
import com.samsung.accessory.hearablemgr.core.service.CoreServiceListener;

import app.fota.message.MessagePacket;

public class SDBudsMessageHandler extends Handler implements CoreServiceListener {
    private static final String TAG = "SDBudsMessageHandler";
    private Context mContext;
    /**
     * Target of every reply; while it is null, replies are still built but are logged and dropped.
     */
    private Messenger mClientMessenger = null;

    public SDBudsMessageHandler(Context context) {
        this.mContext = context;
    }

    public void setClientMessenger(Messenger messenger) {
        this.mClientMessenger = messenger;
    }

    public void unregisterClientMessenger() {
        this.mClientMessenger = null;
    }

    /**
     * A message of the earbuds, as the core service hands each one on (on its worker thread): an
     * answer to a test is passed to handleMessage on this handler's thread, with its item and
     * what it carries under the keys handleMessage reads. The mic answer goes whole, as its
     * fields are read by their place in the frame.
     */
    @Override
    public void onMessage(MessagePacket packet) {
        byte[] body = packet.getBody();
        // Java bytes are signed, so a first byte of 0xFF arrives as -1; a null or empty body gives
        // 0.
        int value = body != null && body.length > 0 ? body[0] : 0;
        Bundle data = new Bundle();
        switch (packet.id) {
            // Ids -23 and 45 both carry the tested bud's id; handleMessage tells them apart by the
            // item byte stored below.
            case -23:
            case 45:
                data.putInt("TESTED_BUDS_ID", value);
                break;
            case -22:
                data.putByteArray("MIC_TEST_RES_KEY", packet.payload);
                break;
            case -6:
                data.putInt("BATTERY_STATUS_KEY", value);
                break;
            case -5:
                data.putInt("CABLE_CHARGING_STATUS_KEY", value);
                break;
            case -4:
                data.putInt("WIRELESS_CHARGING_STATUS_KEY", value);
                break;
            // Any other id is ignored and nothing is posted.
            default:
                return;
        }
        // handleMessage switches on this byte, not on msg.what; a Message posted without it reads
        // as 0 and falls to the default branch.
        data.putByte("BUDS_RESPONSE_MESSAGE_ITEM", packet.id);
        Message msg = obtainMessage(packet.id);
        msg.setData(data);
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        SDLog.i(TAG, "handleMessage", "msg.what: " + msg.what);
        // Replies arriving while no request is recorded are dropped here, before dispatch, so in
        // that state even unknown items never reach super.handleMessage.
        if (SDInstanceHolder.getInstance().getLastRequestedMessage() == null) {
            SDLog.i(TAG, "handleMessage", "last requested message is null");
            return;
        }
        switch (msg.getData().getByte("BUDS_RESPONSE_MESSAGE_ITEM")) {
            case -23:
                sendSpeakerTestResponseToClient("requestTest", msg);
                return;
            case -22:
                sendMicTestResponseToClient("requestTest", msg);
                return;
            case -6:
                sendBatteryStatusResponseToClient("requestTest", msg);
                return;
            case -5:
                sendCableChargingResponseToClient("requestTest", msg);
                return;
            case -4:
                sendWirelessChargingResponseToClient("requestTest", msg);
                return;
            case 45:
                sendTouchResponseToClient("requestTest", msg);
                return;
            default:
                super.handleMessage(msg);
                return;
        }
    }

    /**
     * Every reply uses what 3002 and puts the JSON under the key "json" in the bundle taken from
     * SDInstanceHolder.
     */
    private Message getClientMessage(String jsonString) {
        Message msgToClient = Message.obtain(null, 3002);
        Bundle bundle = SDInstanceHolder.getInstance().getBundle(true);
        bundle.putString("json", jsonString);
        msgToClient.setData(bundle);
        return msgToClient;
    }

    private void sendSpeakerTestResponseToClient(String requestType, Message msg) {
        SDLog.enter(TAG, "sendSpeakerTestResponseToClient");
        // The stored speaker request is cleared before replying; the reply always reports "normal"
        // for the bud id taken from the first body byte.
        SDInstanceHolder.getInstance().setSpeakerTestRequestedJson(null);
        Message msgToClient = getClientMessage(SDJsonFormatterUtil.getClientTestResponseJsonString(requestType, "speaker", msg.getData().getInt("TESTED_BUDS_ID"), "normal"));
        sendMessageToClient(msgToClient);
    }

    private void sendCableChargingResponseToClient(String requestType, Message msg) {
        SDLog.enter(TAG, "sendCableChargingResponseToClient");
        // One status value feeds both the details and the result string, as in the wireless reply.
        int statusValue = msg.getData().getInt("CABLE_CHARGING_STATUS_KEY");
        String details = SDJsonFormatterUtil.getBatteryTestDetailsString(statusValue);
        String result = SDJsonFormatterUtil.getBatteryTestStatusString(statusValue);
        Message msgToClient = getClientMessage(SDJsonFormatterUtil.getChargingTestStatusResponseJsonString(requestType, "cableCharging", details, result));
        sendMessageToClient(msgToClient);
    }

    private void sendTouchResponseToClient(String requestType, Message msg) {
        SDLog.enter(TAG, "sendTouchResponseToClient");
        // For ZENITH_FIRST_MR the reply goes out only while the stored touch request state is
        // true, after which saveTouchTestRequestStateInPref is called, and no stop request is
        // sent; every other version replies, clears the stored touch request and stops the test on
        // the bud that answered.
        if (SDUtil.getSelfDiagnosticsMRVersion() == SelfDiagnosticsReleaseVersion.ZENITH_FIRST_MR) {
            if (SDUtil.getTouchTestRequestStateInPref()) {
                String jsonString = SDJsonFormatterUtil.getClientTestResponseJsonString(requestType, "touchSensor", msg.getData().getInt("TESTED_BUDS_ID"), "normal");
                SDUtil.saveTouchTestRequestStateInPref();
                Message msgToClient = getClientMessage(jsonString);
                sendMessageToClient(msgToClient);
                return;
            }
            return;
        }
        int budsId = msg.getData().getInt("TESTED_BUDS_ID");
        Message msgToClient = getClientMessage(SDJsonFormatterUtil.getClientTestResponseJsonString(requestType, "touchSensor", budsId, "normal"));
        sendMessageToClient(msgToClient);
        // Bud id 1 maps to "left" and any other value to "right"; SDBudsMessageSenderUtil encodes
        // "right" as 0 and anything else as 1, so id 1 sends stop argument 1 and id 0 sends 0.
        String side = budsId == 1 ? "left" : "right";
        SDInstanceHolder.getInstance().setTouchTestRequestedJson(null);
        SDBudsMessageSenderUtil.sendTouchTestStopRequestToBuds(side);
    }

    private void sendMicTestResponseToClient(String requestType, Message msg) {
        SDLog.enter(TAG, "sendMicTestResponseToClient");
        // Fields are read by place in the payload: index 4 is the operation, index 5 is only
        // logged and index 7 is the result.
        byte[] data = msg.getData().getByteArray("MIC_TEST_RES_KEY");
        SDLog.i(TAG, "sendMicTestResponseToClient", "operation: " + data[4] + " " + data[5]);
        SDLog.i(TAG, "sendMicTestResponseToClient", "result: " + data[7]);
        String micTestOperation = "";
        String micTestResult = "";
        // Operation 1 gives "micTestStart" and 2 gives "micTestStop"; any other value leaves an
        // empty string, which is still sent.
        switch (data[4]) {
            case 1:
                micTestOperation = "micTestStart";
                break;
            case 2:
                micTestOperation = "micTestStop";
                break;
        }
        // Result 0 gives "success" and 1 gives "fail", others an empty string; for example, bytes
        // 2 at index 4 and 0 at index 7 yield micTestStop and success.
        switch (data[7]) {
            case 0:
                micTestResult = "success";
                break;
            case 1:
                micTestResult = "fail";
                break;
        }
        SDLog.i(TAG, "sendMicTestResponseToClient", "micTestOperation" + micTestOperation + " micTestResult " + micTestResult);
        String micTestResponseString = SDJsonFormatterUtil.getMicResponseMessageJsonString(micTestOperation, micTestResult);
        SDLog.i(TAG, "sendMicTestResponseToClient", "micTestResponseString: " + micTestResponseString);
        Message msgToClient = getClientMessage(micTestResponseString);
        sendMessageToClient(msgToClient);
    }

    private void sendWirelessChargingResponseToClient(String requestType, Message msg) {
        SDLog.enter(TAG, "sendWirelessChargingResponseToClient");
        int statusValue = msg.getData().getInt("WIRELESS_CHARGING_STATUS_KEY");
        String details = SDJsonFormatterUtil.getBatteryTestDetailsString(statusValue);
        String result = SDJsonFormatterUtil.getBatteryTestStatusString(statusValue);
        Message msgToClient = getClientMessage(SDJsonFormatterUtil.getChargingTestStatusResponseJsonString(requestType, "wirelessCharging", details, result));
        sendMessageToClient(msgToClient);
    }

    /**
     * The battery reply carries a result string derived from the status byte plus the typical
     * capacity read from resources, with no details string.
     */
    private void sendBatteryStatusResponseToClient(String requestType, Message msg) {
        SDLog.enter(TAG, "sendBatteryStatusResponseToClient");
        int statusValue = msg.getData().getInt("BATTERY_STATUS_KEY");
        SDLog.i(TAG, "sendBatteryStatusResponseToClient", "testValue: " + statusValue);
        String result = SDJsonFormatterUtil.getBatteryTestStatusString(statusValue);
        int capacity = this.mContext.getResources().getInteger(R.integer.earbuds_battery_typical_capacity);
        Message msgToClient = getClientMessage(SDJsonFormatterUtil.getBatteryStatusResponseJsonString(requestType, "batteryStatus", result, capacity));
        sendMessageToClient(msgToClient);
    }

    /**
     * Delivers through the client's Messenger; with no messenger it only logs, and any exception
     * from send, such as a RemoteException for a client that has gone away, is logged and
     * swallowed.
     */
    private void sendMessageToClient(Message msgToClient) {
        SDLog.enter(TAG, "sendMessageToClient");
        if (this.mClientMessenger != null) {
            try {
                this.mClientMessenger.send(msgToClient);
                return;
            } catch (Exception e) {
                SDLog.e(TAG, "sendMessageToClient", "exception occurred during sending message to client" + e.getMessage());
                return;
            }
        }
        SDLog.i(TAG, "sendMessageToClient", "mClientMessenger is null");
    }
}
