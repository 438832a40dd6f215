/*
 * Receives self-diagnostics messages from a bound client on this handler's thread, keeps the
 * client's reply Messenger, and answers requests that carry a JSON string under the "json" key. A
 * register message stores the reply Messenger and sends an acknowledgment. A request message is
 * wrapped in one reused SDManageRequest, checked against the core service's connection state,
 * parsed, and dispatched by request type or by test item. Some branches reply at once with JSON
 * built from response objects cached in SDInstanceHolder; others send SPP messages to the buds or
 * start update checks through listeners that hold the request. Registration should come first,
 * because the acknowledgment and each new SDManageRequest take the stored Messenger.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.handler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.samsung.accessory.fotaprovider.FotaProviderEventHandler;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.SDManageRequest;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate.FotaUpdateCheckListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate.PluginInformationListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ApiVersionResponseFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientRequestContent;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientTestResponseFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientTestResultFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.DeviceInfoRequestFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.DeviceInfoResponseFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.WearDetectionResponseFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.WearDetectionTestResult;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDDeviceInfoUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDInstanceHolder;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDJsonFormatterUtil;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDUtil;

import util.PopcornUtil;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedList;

import app.fota.message.MsgSetNoiseControls;
import app.fota.message.RawPayloadMessage;

/**
 * Handler that turns client Messages into self-diagnostics work. Its three public fields are the
 * state shared between calls: the client's Messenger, the buds-side handler it keeps in step, and
 * the request object reused across client requests.
 */
public class SDClientMessageHandler extends Handler {

    /**
     * Set from msg.replyTo on register (3090) and cleared on unregister (3091). It is read by
     * sendMessageToClient and handed to each new SDManageRequest, so a request built while it is
     * null carries no Messenger.
     */
    public Messenger replyMessenger = null;

    /**
     * Must be assigned before a register or unregister message arrives, since both branches call
     * it without a null check.
     */
    public SDBudsMessageHandler budsMessageHandler = null;

    /**
     * Lives from the first request after a register until the next register. While it is set it is
     * also a listener of the connection state manager, and the two are added and removed together.
     */
    public SDManageRequest manageRequest = null;

    /**
     * This is the handler to handle the messages that received from the Client
     *
     * @param msg the message pushed to a message queue and extracted here
     *
     */
    @Override
    public final void handleMessage(Message msg) {

        // The two debug lines log every incoming message, including its Bundle contents, before
        // dispatch.
        SDLog.debug("SDClientMessageHandler", "handleMessage", "message what: " + msg.what);
        SDLog.debug("SDClientMessageHandler", "handleMessage", "message data: " + msg.getData().toString());

        // Message codes: 3090 registers a client, 3091 unregisters it, 3001 carries a request,
        // 3002 and 3003 are only logged, and anything else goes to the base Handler.
        switch (msg.what) {
            case 3001: {
                    SDLog.debug("SDClientMessageHandler", "handleMessage", "Client message request is handled");
                    // The first request after a register builds the SDManageRequest and subscribes
                    // it to connection state changes. Later requests reuse it and only swap in the
                    // new Message.
                    if (this.manageRequest == null) {
                        SDManageRequest sdManageRequest = new SDManageRequest(replyMessenger, msg);
                        this.manageRequest = sdManageRequest;
                        SDInstanceHolder.getInstance().getConnectionStateManager(false).listeners.add(sdManageRequest);
                    } else
                        manageRequest.requestMessage = msg;
                    // Reads the JSON from manageRequest.requestMessage, so that field must already
                    // hold the current Message, as both branches above make sure.
                    handleTestRequestFromClient(manageRequest);
                    break;
                }

            case 3091: {
                    SDLog.debug("SDClientMessageHandler", "handleMessage", "Client unregister message is handled");
                    // The local Messenger is dropped before the buds handler is told, so later
                    // acknowledgments from this class fail inside sendMessageToClient and are
                    // logged.
                    this.replyMessenger = null;
                    budsMessageHandler.unregisterClientMessenger();
                }
                break;

            case 3090: {
                    SDLog.debug("SDClientMessageHandler", "handleMessage", "Client register message is handled");
                    // The Messenger is stored before sendAckMessageToClient runs, because that
                    // method sends through this field.
                    this.replyMessenger = msg.replyTo;
                    // Drops the old request and its connection listener so that the next 3001
                    // builds a fresh SDManageRequest bound to the new Messenger rather than the
                    // previous client's.
                    if (this.manageRequest != null) {
                        SDInstanceHolder.getInstance().getConnectionStateManager(false).listeners.remove(this.manageRequest);
                        this.manageRequest = null;
                    }
                    // The acknowledgment echoes the register code 3090 back under the "ack" key.
                    sendAckMessageToClient(msg.what);
                    budsMessageHandler.setClientMessenger(msg.replyTo);
                }
                break;
            case 3002: {
                    SDLog.debug("SDClientMessageHandler", "handleMessage", "response from buds is handled");
                }
                break;
            case 3003: {
                    SDLog.debug("SDClientMessageHandler", "handleMessage", "error message is handled");
                }
                break;
            default: {
                SDLog.debug("SDClientMessageHandler", "handleMessage", "default - not handled");
                // Unknown codes fall through to Handler's default handling.
                super.handleMessage(msg);
            }
        }
    }

    /**
     * Reads the request JSON, refuses it when the buds are disconnected, and otherwise records the
     * request in SDInstanceHolder before choosing a handler. Every type but the five named ones is
     * treated as a test request keyed by its test item.
     */
    private void handleTestRequestFromClient(SDManageRequest request) {
        // Needs a "json" entry in the Message's Bundle; the value is turned into a String with
        // toString.
        String jsonString = request.requestMessage.getData().get("json").toString();
        // When disconnected, the original JSON is sent back as an error and the request is neither
        // added to holder.requests nor stored as currentRequestJson.
        if (!Application.coreService.isConnected()) {
            SDLog.debug("SDManageRequest", "handleTestRequestFromClient", "buds are disconnected");
            request.sendErrorMessageToClient(jsonString);
            return;
        }
        SDInstanceHolder holder = SDInstanceHolder.getInstance();
        // The request is added on each accepted call, so the same reused SDManageRequest can
        // appear in the list more than once.
        holder.requests.add(request);
        // Stores the raw JSON of the request being served, replacing the previous one.
        SDInstanceHolder.getInstance().currentRequestJson = jsonString;
        ClientRequestFormat requestFormat = SDJsonFormatterUtil.parseClientRequest(jsonString);
        switch (requestFormat.getRequestType()) {
            case "apiVersion":
                handleApiVersionRequest(request);
                break;
            case "testCapability":
                handleCapabilityExchangeMessage(request);
                break;
            case "budsFotaUpdate":
                handleBudsFotaUpdateRequest(request);
                break;
            case "deviceInfo":
                handleRequestDeviceInfo(request, jsonString);
                break;
            case "stopTest":
                handleStopTestRequest(request, requestFormat);
                break;
            default:
                handleTestRequest(request, requestFormat);
                break;
        }
    }

    /**
     * Replies with the API version taken from e_2.d0 under "api_version_pref_key", with "1.0" as
     * the second argument. The response object is cached by class in SDInstanceHolder.instances
     * and changed in place on each call.
     */
    private void handleApiVersionRequest(SDManageRequest request) {
        String apiVersion = e_2.d0("api_version_pref_key", "1.0");
        SDLog.debug("SDUtil ", "getApiVersionFromSharedPref", "apiVersion " + apiVersion);
        HashMap formatCache = SDInstanceHolder.getInstance().instances;
        ApiVersionResponseFormat responseFormat = (ApiVersionResponseFormat) formatCache.get(ApiVersionResponseFormat.class);
        if (responseFormat == null) {
            responseFormat = new ApiVersionResponseFormat();
            formatCache.put(ApiVersionResponseFormat.class, responseFormat);
        }
        responseFormat.setRequestType();
        responseFormat.setMessageId();
        responseFormat.setApiVersion(apiVersion);
        // Starts empty so that a serialization failure still sends a reply, just with an empty
        // JSON string.
        String responseString = "";
        try {
            responseString = SDInstanceHolder.getInstance().getGson().toJson(responseFormat);
        } catch (Exception e) {
            SDLog.debug("SDJsonFormatterUtil ", "getApiVersionJsonString", "exception occurred: " + e.getMessage());
        }
        request.sendMessageToClient(SDManageRequest.getResponseMessage(responseString));
    }

    /**
     * Sends a reply whose JSON is the empty string, with no capability data. The "jsonString: "
     * log line has nothing after it.
     */
    private void handleCapabilityExchangeMessage(SDManageRequest request) {
        SDLog.enter("SDManageRequest", "handleCapabilityExchangeMessage");
        SDLog.debug("SDManageRequest", "handleCapabilityExchangeMessage", "jsonString: ");
        request.sendMessageToClient(SDManageRequest.getResponseMessage(""));
    }

    /**
     * Starts the software update through FotaProviderEventHandler and reports "success" if that
     * call returns. Any exception it throws is logged and reported as "fail", so a reply is sent
     * on both paths.
     */
    private void handleBudsFotaUpdateRequest(SDManageRequest request) {
        SDLog.enter("SDManageRequest", "handleBudsFotaUpdateRequest");
        String responseString;
        try {
            FotaProviderEventHandler.softwareUpdate(Application.instance);
            responseString = SDJsonFormatterUtil.getFotaUpdateResponseJsonString("success");
        } catch (Exception e) {
            SDLog.error("SDManageRequest", "handleBudsFotaUpdateRequest", "exception occurred: " + e.getMessage());
            responseString = SDJsonFormatterUtil.getFotaUpdateResponseJsonString("fail");
        }
        request.sendMessageToClient(SDManageRequest.getResponseMessage(responseString));
    }

    /**
     * Parses the request again as DeviceInfoRequestFormat to learn which single field is wanted.
     * It fills only that field in a new DeviceInfoResponseFormat and sends it as message 3002. Any
     * exception in parsing, lookup or messaging lands in the outer catch, which logs it and sends
     * nothing.
     */
    private void handleRequestDeviceInfo(SDManageRequest request, String jsonString) {
        SDLog.enter("SDManageRequest", "handleRequestDeviceInfo");
        try {
            Gson gson = SDInstanceHolder.getInstance().getGson();
            String requestedDeviceInfo = (gson.fromJson(jsonString, DeviceInfoRequestFormat.class)).getRequestedDeviceInfo();
            SDLog.debug("SDManageRequest", "handleRequestForDeviceInfo", "requestedDeviceInfo " + requestedDeviceInfo);
            DeviceInfoResponseFormat responseFormat = new DeviceInfoResponseFormat();
            responseFormat.setRequestType();
            responseFormat.setMessageId(3002);
            // A string switch on a null value throws, so a request without the field reaches the
            // outer catch. A name not listed below falls to default, and the reply then carries
            // only the request type and message id.
            switch (requestedDeviceInfo) {
                case "modelFullNumber": {
                    String modelFullNumber = e_2.d0("model_full_number_pref_key", "");
                    SDLog.debug("SDDeviceInfoUtil", "getModelFullNumber", "modelFullNumber - " + modelFullNumber);
                    responseFormat.setModelFullNumber(modelFullNumber);
                    break;
                }
                case "modelNumber":
                    SDLog.debug("SDDeviceInfoUtil", "getModelNumber", "modelNumber : SM-R175");
                    // The model number and model name setters take no argument, so their values
                    // come from the response format class itself.
                    responseFormat.setModelNumber();
                    break;
                case "modelName":
                    SDLog.debug("SDDeviceInfoUtil", "getModelName", "modelName : Galaxy Buds+");
                    responseFormat.setModelName();
                    break;
                case "deviceVersion": {
                    // The live firmware version is preferred. If it is null, the value from e_2.d0
                    // under "preference_device_fw_version" is tried, and if that is also null an
                    // empty string is sent.
                    String deviceVersion = Application.coreService.deviceState.firmwareVersion;
                    if (deviceVersion == null) {
                        deviceVersion = e_2.d0("preference_device_fw_version", null);
                    }
                    if (deviceVersion != null) {
                        SDLog.debug("SDDeviceInfoUtil", "getDeviceVersion", "deviceVersion : ".concat(deviceVersion));
                    } else {
                        SDLog.error("SDDeviceInfoUtil", "getDeviceVersion", "deviceVersion is null, returning empty string");
                        deviceVersion = "";
                    }
                    responseFormat.setDeviceVersion(deviceVersion);
                    break;
                }
                case "budsBtAddr":
                    responseFormat.setBudsBtAddress(SDDeviceInfoUtil.getBudsBtAddress());
                    break;
                case "serialRight": {
                    // d_2.G and d_2.y supply the right and left values respectively.
                    String serialRight = d_2.G();
                    SDLog.debug("SDDeviceInfoUtil", "getSerialRight", "serialRight : " + serialRight);
                    responseFormat.setSerialRight(serialRight);
                    break;
                }
                case "serialLeft": {
                    String serialLeft = d_2.y();
                    SDLog.debug("SDDeviceInfoUtil", "getSerialLeft", "serialLeft : " + serialLeft);
                    responseFormat.setSerialLeft(serialLeft);
                    break;
                }
                case "cradleSN": {
                    String caseSerialNumber = e_2.d0("case_serial_number_pref_key", "");
                    SDLog.debug("SDDeviceInfoUtil", "getCradleSerialNumber", "caseSerialNumber : " + caseSerialNumber);
                    responseFormat.setCradleSerialNumber(caseSerialNumber);
                    break;
                }
                case "cradleVersion": {
                    String caseSoftwareVersion = e_2.d0("case_software_version_pref_key", "");
                    SDLog.debug("SDDeviceInfoUtil", "getCradleVersion", "caseSoftwareVersion : " + caseSoftwareVersion);
                    responseFormat.setCradleVersion(caseSoftwareVersion);
                    break;
                }
                default:
                    break;
            }
            // As in the other handlers, a serialization error leaves the reply as an empty string
            // rather than skipping the reply.
            String responseString = "";
            try {
                responseString = gson.toJson(responseFormat);
            } catch (Exception e) {
                SDLog.error("SDManageRequest", "handleRequestDeviceInfo", "exception occurred " + e.getMessage());
            }
            SDLog.debug("SDManageRequest", "handleRequestDeviceInfo", "responseString" + responseString);
            // The Bundle comes from SDInstanceHolder rather than getResponseMessage, and "json" is
            // overwritten on each call.
            Bundle bundle = SDInstanceHolder.getInstance().getBundle();
            bundle.putString("json", responseString);
            // A null target is given to obtain because the Message is only delivered through the
            // request's messenger.
            Message message = Message.obtain(null, 3002);
            message.setData(bundle);
            request.sendMessageToClient(message);
        } catch (Exception e) {
            SDLog.error("SDManageRequest", "handleRequestDeviceInfo", "exception occurred " + e.getMessage());
        }
    }

    /**
     * Stops the named test where there is a stop action, then always answers with a "stopTest"
     * result for that test item. The response and result objects are shared instances from
     * SDInstanceHolder.
     */
    private void handleStopTestRequest(SDManageRequest request, ClientRequestFormat requestFormat) {
        SDLog.enter("SDManageRequest", "handleStopTestRequest");
        String testItem = requestFormat.getTestItem();
        SDLog.debug("SDManageRequest", "handleStopTestRequest", "testItem: " + testItem);
        // A request whose test item is null throws here, before any reply is built.
        if (testItem.equals("latestSoftware")) {
            SDLog.debug("SDManageRequest", "handleStopTestRequest", "TEST_ITEM_LATEST_SOFTWARE");
            // Marks the latest-software request as answered. handleLatestSoftwareTestRequest
            // resets the flag to FALSE when it starts a new check.
            request.responseSent = Boolean.TRUE;
        } else if (testItem.equals("touchSensor")) {
            SDLog.debug("SDManageRequest", "handleStopTestRequest", "TEST_ITEM_TOUCH_SENSOR");
            SDUtil.stopTouchSensorTest();
        } else {
            // Any other test item has no stop action but still gets the stopTest reply below.
            SDLog.debug("SDManageRequest", "handleStopTestRequest", "default");
        }
        ClientTestResponseFormat responseFormat = SDInstanceHolder.getInstance().getClientTestResponseFormat(false);
        ClientTestResultFormat resultFormat = SDInstanceHolder.getInstance().getClientTestResultFormat(false);
        resultFormat.setResult("stopTest");
        responseFormat.setRequestType("stopTest");
        responseFormat.setMessageId();
        responseFormat.setTestItem(testItem);
        responseFormat.setTestResult(resultFormat);
        String responseString = "";
        try {
            Gson gson = SDInstanceHolder.getInstance().getGson();
            StringWriter writer = new StringWriter();
            try {
                // Writes through a JsonWriter with the declared type ClientTestResponseFormat. A
                // checked IOException is wrapped as JsonIOException so that the outer catch logs
                // it and the reply goes out with an empty string.
                gson.toJson(responseFormat, ClientTestResponseFormat.class, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            responseString = writer.toString();
        } catch (Exception e) {
            SDLog.error("SDJsonFormatterUtil ", "getStopTestResponseFormat", "exception occurred " + e.getMessage());
        }
        SDLog.debug("SDJsonFormatterUtil ", "getStopTestResponseFormat", "stopTestResponse " + responseString);
        request.sendMessageToClient(SDManageRequest.getResponseMessage(responseString));
    }

    /**
     * Dispatches on the test item. Only latestSoftware and wearDetection use the request object;
     * the buds tests just send an SPP message, and touchSensor and unknown items only log, so no
     * reply is sent from this method for those.
     */
    private void handleTestRequest(SDManageRequest request, ClientRequestFormat requestFormat) {
        String testItem = requestFormat.getTestItem();
        SDLog.debug("SDManageRequest", "handleTestRequest", "testItem: " + testItem);
        switch (testItem) {
            case "speaker": {
                // The speaker request is kept in SDInstanceHolder, as the only stored copy of the
                // request this method makes.
                SDInstanceHolder.getInstance().speakerTestRequestedJson = requestFormat;
                String selection = requestFormat.getContent().getSelection();
                SDLog.debug("SDManageRequest", "handleTestRequestFromClient", "selection: " + selection);
                SDLog.enter("SDBudsMessageSenderUtil", "sendSpeakerTestRequestToBuds");
                // Only the exact string "right" selects 0 in the second byte. Any other selection,
                // including "left", sends 1, and a null selection throws.
                if (selection.equals("right")) {
                    Application.coreService.sendSppMessage(new MsgSetNoiseControls((byte) -24, (byte) 0, 1));
                } else {
                    Application.coreService.sendSppMessage(new MsgSetNoiseControls((byte) -24, (byte) 1, 1));
                }
                break;
            }
            case "mic":
                handleMicTestRequest(requestFormat);
                break;
            case "cableCharging":
                SDLog.enter("SDBudsMessageSenderUtil", "sendCableChargingTestRequestToBuds");
                // The cable and wireless charging tests use the same message shape as the speaker
                // test, with only the first byte changed and the second byte fixed at 0.
                Application.coreService.sendSppMessage(new MsgSetNoiseControls((byte) -5, (byte) 0, 1));
                break;
            case "wirelessCharging":
                SDLog.enter("SDBudsMessageSenderUtil", "sendWirelessChargingTestRequestToBuds");
                Application.coreService.sendSppMessage(new MsgSetNoiseControls((byte) -4, (byte) 0, 1));
                break;
            case "latestSoftware":
                handleLatestSoftwareTestRequest(request);
                break;
            case "wearDetection":
                handleWearDetectionRequest(request);
                break;
            case "touchSensor":
                SDLog.enter("SDManageRequest", "handleTouchTestRequest");
                SDLog.debug("SDManageRequest", "handleTouchTestRequest", "FLAVOR_MODEL: popcorn");
                break;
            default:
                break;
        }
    }

    /**
     * Builds the mic test payload in a list and copies it into a byte array for a
     * RawPayloadMessage. A byte is added only for a recognised operation or side, so an unknown
     * value shortens the payload: an unknown operation with "left" gives {0, 1, 1}, three bytes
     * instead of four.
     */
    private void handleMicTestRequest(ClientRequestFormat requestFormat) {
        ClientRequestContent content = requestFormat.getContent();
        LinkedList<Byte> payload = new LinkedList<>();
        SDLog.debug("SDManageRequest", "handleMicTestRequest", " operation " + content.getOperation() + " selection " + content.getSelection());
        // payload: operation (start = 1, stop = 2), 0, 1, side (left = 1, right = 0)
        String operation = content.getOperation();
        // A null operation or selection throws here or below, and nothing is sent.
        if (operation.equals("micTestStop")) {
            payload.add((byte) 2);
        } else if (operation.equals("micTestStart")) {
            payload.add((byte) 1);
        }
        payload.add((byte) 0);
        payload.add((byte) 1);
        String selection = content.getSelection();
        if (selection.equals("left")) {
            payload.add((byte) 1);
        } else if (selection.equals("right")) {
            payload.add((byte) 0);
        }
        // Unboxes the list in order, so "micTestStart" with "right" gives {1, 0, 1, 0}.
        byte[] bytes = new byte[payload.size()];
        int index = 0;
        for (Byte value : payload) {
            bytes[index] = value;
            index++;
        }
        Application.coreService.sendSppMessage(new RawPayloadMessage((byte) -22, bytes));
    }

    /**
     * Starts a latest-software check. It clears both status fields and the responseSent flag, then
     * asks the plugin side and the FOTA side for update information through listeners that hold
     * this request.
     */
    private void handleLatestSoftwareTestRequest(SDManageRequest request) {
        request.deviceUpdateStatus = null;
        request.wearableUpdateStatus = null;
        request.responseSent = Boolean.FALSE;
        // The plugin listener is created once per SDManageRequest and reused on later checks,
        // while a new FotaUpdateCheckListener is made on every call.
        if (request.pluginInformationListener == null) {
            SDLog.debug("SDManageRequest", "handleRequestForTestItem", "TEST_ITEM_LATEST_SOFTWARE: register plugin information listener");
            request.pluginInformationListener = new PluginInformationListener(Application.instance, request);
        }
        boolean runtimeUpdateSupported;
        try {
            // Reads the boolean meta-data key from the wearable manager package's application
            // info. A package that is not installed throws, and that case, like missing meta-data
            // or a missing key, counts as false.
            Bundle metaData = Application.instance.getPackageManager()
                    .getApplicationInfo(PopcornUtil.getWearableManagerPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                runtimeUpdateSupported = metaData.getBoolean("com.samsung.android.app.watchmanager.RUNTIME_UPDATE_CHECK");
            } else {
                runtimeUpdateSupported = false;
            }
        } catch (Exception e) {
            SDLog.error("SDUtil ", "runTimeUpdateAvailable", "isWearableManagerSupportRuntimeUpdate() : Error : ${e.message}");
            runtimeUpdateSupported = false;
        }
        // If runtime update checks are supported, a runtime update request is made; otherwise the
        // listener subscribes instead.
        if (runtimeUpdateSupported) {
            request.pluginInformationListener.runtimeUpdateRequest();
        } else {
            request.pluginInformationListener.subscribe();
        }
        new FotaUpdateCheckListener(Application.instance, request).requestForFotaCheck();
    }

    /**
     * Reports the current wear state of each bud from the core service's device state as a
     * wearDetection result, built on response objects cached by class in SDInstanceHolder.
     */
    private void handleWearDetectionRequest(SDManageRequest request) {
        SDLog.enter("SDManageRequest", "handleWearDetectionRequest");
        boolean rightWearing = Application.coreService.deviceState.isWearingRight;
        boolean leftWearing = Application.coreService.deviceState.isWearingLeft;
        SDLog.debug("SDManageRequest", "handleWearDetectionRequest", "rightBudsWearState: " + rightWearing);
        SDLog.debug("SDManageRequest", "handleWearDetectionRequest", "leftBudsWearState: " + leftWearing);
        SDLog.enter("SDJsonFormatterUtil ", "getWearDetectionResponseMessageJsonString");
        HashMap formatCache = SDInstanceHolder.getInstance().instances;
        WearDetectionResponseFormat responseFormat = (WearDetectionResponseFormat) formatCache.get(WearDetectionResponseFormat.class);
        if (responseFormat == null) {
            responseFormat = new WearDetectionResponseFormat();
            formatCache.put(WearDetectionResponseFormat.class, responseFormat);
        }
        // This is the same map as formatCache, looked up again under a different class key.
        HashMap resultCache = SDInstanceHolder.getInstance().instances;
        WearDetectionTestResult testResult = (WearDetectionTestResult) resultCache.get(WearDetectionTestResult.class);
        if (testResult == null) {
            testResult = new WearDetectionTestResult();
            resultCache.put(WearDetectionTestResult.class, testResult);
        }
        // The result is "normal" only when both buds are worn. With right worn and left not, it is
        // "actionRequired", with right "wear" and left "notWear".
        testResult.setResult(rightWearing && leftWearing ? "normal" : "actionRequired");
        testResult.setRightState(rightWearing ? "wear" : "notWear");
        testResult.setLeftState(leftWearing ? "wear" : "notWear");
        responseFormat.setTestItem();
        responseFormat.setTestResult(testResult);
        String responseString = "";
        try {
            responseString = SDInstanceHolder.getInstance().getGson().toJson(responseFormat);
        } catch (Exception e) {
            SDLog.error("SDJsonFormatterUtil ", "getWearDetectionResponseMessageJsonString", "exception - " + e.getMessage());
        }
        SDLog.debug("SDJsonFormatterUtil ", "getWearDetectionResponseMessageJsonString", "returning " + responseString);
        request.sendMessageToClient(SDManageRequest.getResponseMessage(responseString));
    }

    /**
     * Acknowledges a client control message by echoing its code under "ack", with a fixed text
     * under "json". The message is sent as code 4001 with this handler as its target.
     */
    private void sendAckMessageToClient(int what) {
        SDLog.enter("SDClientMessageHandler", "sendAckMessageToClient");
        Message message = Message.obtain(this, 4001);
        Bundle bundle = new Bundle();
        bundle.putInt("ack", what);
        bundle.putString("json", "ACK from Self diagnostics service");
        message.setData(bundle);
        sendMessageToClient(message);

    }

    /**
     * Sends through the stored replyMessenger, unlike request.sendMessageToClient. A null
     * Messenger or a send failure raises an exception that is logged and dropped, so the caller
     * never learns of it.
     */
    private void sendMessageToClient(Message message) {
        SDLog.enter("SDClientMessageHandler", "sendMessageToClient");
        try {
            replyMessenger.send(message);
        } catch (Exception e) {
            SDLog.error("SDClientMessageHandler", "sendMessageToClient", "exception occured during sending message: " + e.getMessage());
        }

    }

}
