/*
 * Answers one client request over a Messenger, replying with either a software-status result or an
 * error. Two asynchronous callbacks fill in the state they share: onUpdateInformationAvailable
 * sets wearableUpdateStatus and onFotaUpdateChecked sets deviceUpdateStatus, each to "old",
 * "latest" or "failed". Whichever of the two arrives second finds the other status set and calls
 * sendLatestSoftwareResponseToClient, which turns both into JSON and sends it with what 3002. A
 * disconnect instead sends an error reply with what 3003 for the request held in SDInstanceHolder.
 * Every reply goes out through sendMessageToClient.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate.IAppUpdateListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate.IFotaUpdateListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.appUpdate.PluginInformationListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ErrorDetails;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ErrorMessageFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.LatestSoftwareResponseFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.LatestSoftwareTestResultResponseFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.interfaces.ConnectionStateListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDInstanceHolder;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDJsonFormatterUtil;

import java.util.HashMap;

/**
 * SDManageRequest is responsible to send response to the request made by client.
 */
public class SDManageRequest implements IAppUpdateListener, IFotaUpdateListener, ConnectionStateListener {
    public Message requestMessage;
    public final Messenger clientMessenger;
    /**
     * Null until onFotaUpdateChecked runs; a non-null value is what tells the other callback that
     * both results are in.
     */
    public String deviceUpdateStatus = null;
    /**
     * Must be set by the caller before onUpdateInformationAvailable runs, since that callback
     * unbinds or unsubscribes through it and then clears it.
     */
    public PluginInformationListener pluginInformationListener;
    /**
     * Null until onUpdateInformationAvailable runs; onFotaUpdateChecked reads it to decide whether
     * to send.
     */
    public String wearableUpdateStatus = null;
    /**
     * sendLatestSoftwareResponseToClient sends only while this is false.
     */
    public Boolean responseSent = false;

    public SDManageRequest(Messenger clientMessenger, Message requestMessage) {
        this.clientMessenger = clientMessenger;
        this.requestMessage = requestMessage;
    }

    /**
     * Called back when plugin update check completed.
     * @param isPluginUpdateAvailable True if plugin update is available. Otherwise false.
     * @param isWearableManagerUpdateAvailable True if wearable manager update is available. Otherwise false.
     * @param failedToCheck True if checking for update is failed. Otherwise false.
     * @param fromRuntime True if update check is triggered in app runtime. Otherwise false.
     */
    @Override
    public void onUpdateInformationAvailable(boolean isPluginUpdateAvailable, boolean isWearableManagerUpdateAvailable, boolean failedToCheck, boolean fromRuntime) {
        SDLog.i("SDManageRequest", "onUpdateInformationAvailable");
        SDLog.d("SDManageRequest", "onUpdateInformationAvailable",
                "isPluginUpdateAvailable " + isPluginUpdateAvailable
                        + " isWearableManagerUpdateAvailable: " + isWearableManagerUpdateAvailable
                        + " failedToCheck: " + failedToCheck
                        + " fromRuntime " + fromRuntime);
        // A failed check still counts as a result: the status becomes "failed" and the reply is
        // sent if the device status is already known.
        if(failedToCheck){
            wearableUpdateStatus = "failed";
            if(deviceUpdateStatus != null && !responseSent) {
                sendLatestSoftwareResponseToClient();
            }
        } else {
            // Either update being available is enough to mark the wearable side "old"; for example
            // plugin true and manager false gives "old".
            if (isWearableManagerUpdateAvailable || isPluginUpdateAvailable) {
                wearableUpdateStatus = "old";
            } else {
                wearableUpdateStatus = "latest";
            }

            SDLog.d("SDManageRequest", "onUpdateInformationAvailable", "Latest Software update status, deviceUpdateAvailableStatus :" + deviceUpdateStatus
                    + ",  wearableUpdateAvailableStatus : " + wearableUpdateStatus);

            if(deviceUpdateStatus != null && !responseSent) {
                sendLatestSoftwareResponseToClient();
            }
        }

        // fromRuntime picks how to release the plugin information source: unbindRuntimeUpdate for
        // runtime checks, unsubscribe otherwise; the field is then cleared.
        if (fromRuntime) {
            pluginInformationListener.unbindRuntimeUpdate();
        } else {
            // Unbind from the plugin information service
            pluginInformationListener.unsubscribe();
        }
        pluginInformationListener = null;
    }

    /**
     * Called back when buds is disconnected.
     */
    @Override
    public void onDisconnected() {
        SDLog.d("SDManageRequest", "onDisconnected", "device is disconnected");
        // Reads the request JSON shared through SDInstanceHolder, then clears it, so a later
        // disconnect sees no current request.
        sendErrorMessageToClient(SDInstanceHolder.getInstance().currentRequestJson);
        SDInstanceHolder.getInstance().currentRequestJson = null;
    }

    /**
     * Called back when Fota check completed.
     * @param updateStatus update availability status.
     */
    @Override
    public void onFotaUpdateChecked(int updateStatus) {
        SDLog.i("SDManageRequest", "onFotaUpdatechecked");
        SDLog.d("SDManageRequest", "onFotaUpdatechecked", "updateStatus " + updateStatus);
        // -1 means the check failed; 1 gives "old"; any other value, such as 0, gives "latest".
        if (updateStatus == -1) {
            SDLog.d("SDManageRequest", "onFotaUpdatechecked", "Failed to check FOTA update.");
            deviceUpdateStatus = "failed";
                // Sends only once the wearable status is known; if it is not yet set,
                // onUpdateInformationAvailable sends later when it finds this status set.
                if(wearableUpdateStatus != null) {
                    sendLatestSoftwareResponseToClient();
                }
        } else {
            if (updateStatus == 1) {
                deviceUpdateStatus = "old";
            } else {
                deviceUpdateStatus = "latest";
            }

            SDLog.d("SDManageRequest", "onFotaUpdatechecked", "Latest Software update status, deviceUpdateAvailableStatus :" + deviceUpdateStatus
                    + ",  wearableUpdateAvailableStatus : " + wearableUpdateStatus);

            if(wearableUpdateStatus != null) {
                sendLatestSoftwareResponseToClient();
            }
        }
    }

    /**
     * Called back when buds is connected.
     */
    @Override
    public void onConnected() {
        SDLog.d("SDManageRequest", "onConnected", "device is connected");
    }

    /**
     * Error response message creation.
     * @param jsonString Requested Jason message is required to create the response message.
     */
    public void sendErrorMessageToClient(String jsonString) {
        SDLog.i("SDManageRequest", "sendErrorMessageToClient");
        SDLog.d("SDManageRequest", "sendErrorMessageToClient ", "jsonString: " + jsonString);
        String errorMessageJsonString;
        // The error format and details objects live in the holder's shared instances map, created
        // on first use and reused, so each call overwrites the fields of the same objects.
        HashMap formatInstances = SDInstanceHolder.getInstance().instances;
        ErrorMessageFormat errorMessageFormat = (ErrorMessageFormat) formatInstances.get(ErrorMessageFormat.class);
        if (errorMessageFormat == null) {
            errorMessageFormat = new ErrorMessageFormat();
            formatInstances.put(ErrorMessageFormat.class, errorMessageFormat);
        }
        HashMap detailInstances = SDInstanceHolder.getInstance().instances;
        ErrorDetails errorDetails = (ErrorDetails) detailInstances.get(ErrorDetails.class);
        if (errorDetails == null) {
            errorDetails = new ErrorDetails();
            detailInstances.put(ErrorDetails.class, errorDetails);
        }
        ClientRequestFormat clientRequestedJson = SDJsonFormatterUtil.toClientRequestFormat(jsonString);

        // If the request JSON cannot be turned into a ClientRequestFormat, the payload is an empty
        // string, but a 3003 message is still sent.
        if (clientRequestedJson == null) {
            SDLog.d("SDJsonFormatterUtil ", "getErrorMessageJsonString", "clientRequestedJson is null");
            errorMessageJsonString = "";
        } else {
            // The reply carries the client's request id back; 3003 is used both as messageCode in
            // the JSON and as the Message's what.
            errorMessageFormat.setRequestId(clientRequestedJson.getRequestId());
            errorMessageFormat.setMessageCode(3003);
            errorDetails.applyDefaults();
            errorMessageFormat.setErrorDetails(errorDetails);
            // A serialization failure is logged and also falls back to an empty payload.
            try {
                errorMessageJsonString = SDInstanceHolder.getInstance().getGson().toJson(errorMessageFormat);
            } catch (Exception e) {
                SDLog.d("SDJsonFormatterUtil ", "getErrorMessageJsonFormat", "Exception occurred: " + e.getMessage());
                errorMessageJsonString = "";
            }
        }
        SDLog.d("SDManageRequest", "sendErrorMessageToClient ", "errorMessageJsonString: " + errorMessageJsonString);
        Bundle bundle = SDInstanceHolder.getInstance().getBundle();
        bundle.putString("json", errorMessageJsonString);

        Message msg = Message.obtain(null, 3003);
        msg.setData(bundle);
        sendMessageToClient(msg);
    }

    /**
     * Application software update use case response sending to the client.
     */
    public void sendLatestSoftwareResponseToClient() {
        SDLog.i("SDManageRequest", "sendLatestSoftwareResponseToClient");
        if(!responseSent) {
            String deviceUpdateAvailableStatus = deviceUpdateStatus,
                    wearableUpdateAvailableStatus = wearableUpdateStatus;
            SDLog.d("SDJsonFormatterUtil ", "getLatestSoftwareInformationResponseMessageJsonString",
                    "deviceUpdateAvailableStatus " + deviceUpdateAvailableStatus + "wearableUpdateAvailableStatus " + wearableUpdateAvailableStatus);
            LatestSoftwareResponseFormat responseFormat = new LatestSoftwareResponseFormat();
            responseFormat.initRequestType();
            responseFormat.initMessageCode();
            responseFormat.initTestItem();
            responseFormat.setTestResult(new LatestSoftwareTestResultResponseFormat());
            responseFormat.getTestResult().setWearableUpdateStatus(wearableUpdateAvailableStatus);
            responseFormat.getTestResult().setDeviceUpdateStatus(deviceUpdateAvailableStatus);
            // Both callers reach this only after checking that the other status is set, so both
            // strings are non-null here. The result is "normal" only when both sides are "latest";
            // device "latest" with wearable "old" or "failed" gives "actionRequired".
            if (wearableUpdateAvailableStatus.equals("latest") && deviceUpdateAvailableStatus.equals("latest")) {
                responseFormat.getTestResult().setResultStatus("normal");
            } else {
                responseFormat.getTestResult().setResultStatus("actionRequired");
            }
            String responseString;
            try {
                responseString = SDInstanceHolder.getInstance().getGson().toJson(responseFormat);
            } catch (Exception e) {
                e.printStackTrace();
                SDLog.e("SDJsonFormatterUtil ", "getLatestSoftwareInformationResponseMessageJsonString",
                        "error: " + e.getLocalizedMessage());
                // On serialization failure the client still gets a 3002 message, with an empty
                // JSON string.
                responseString = "";
            }
            SDLog.d("SDJsonFormatterUtil ", "getLatestSoftwareInformationResponseMessageJsonString", "retString: " + responseString);
            sendMessageToClient(getResponseMessage(responseString));
        }
    }

    /**
     * Wraps the JSON string into an information result message for the client.
     * @param jsonString JSON string to send.
     * @return Message carrying the JSON string.
     */
    public static Message getResponseMessage(String jsonString) {
        // The JSON goes under the "json" key of the holder's bundle, the same key error replies
        // use; only what (3002 here versus 3003) tells the two kinds apart.
        Message msg = Message.obtain(null, 3002);
        Bundle bundle = SDInstanceHolder.getInstance().getBundle();
        bundle.putString("json", jsonString);
        msg.setData(bundle);
        return msg;
    }

    /**
     * Send the data to the client.
     *
     * @param messageToClient Response of the client request.
     */
    public void sendMessageToClient(Message messageToClient) {
        SDLog.i("SDManageRequest", "sendMessageToClient");
        try {
            // Send failures, such as a client whose process has gone, are logged and dropped; no
            // retry is made.
            clientMessenger.send(messageToClient);
        } catch (Exception e) {
            SDLog.e("SDManageRequest", "sendMessageToClient", "exception occurred: " + e.getMessage());
        }
    }
}
