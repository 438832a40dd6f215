/*
 * Turns client request text into ClientRequestFormat and builds the JSON answers to tests the
 * earbuds run. Each answer builder fills a fresh ClientTestResultFormat with its test's values,
 * wraps it through newResponse in a ClientTestResponseFormat with request type, message id 3002
 * and test item, and serializes it with the session's shared Gson. A parse failure is logged and
 * becomes null, and a serialize failure becomes an empty string; neither is thrown.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientTestResponseFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel.ClientTestResultFormat;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

/**
 * Reads the client's JSON requests and writes the JSON answers to the tests the earbuds run.
 */
public class SDJsonFormatterUtil {
    private static final String TAG = "SDJsonFormatterUtil ";

    /**
     * Returns null when the text is no request.
     */
    public static ClientRequestFormat toClientRequestFormat(String jsonString) {
        try {
            // The Gson comes from SDInstanceHolder.getInstance(), so parsing creates that holder
            // if no session has made one yet.
            return SDInstanceHolder.getInstance().getGson().fromJson(jsonString, ClientRequestFormat.class);
        } catch (Exception e) {
            SDLog.e(TAG, "toClientRequestFormat", "exception occurred " + e.getMessage());
            return null;
        }
    }

    public static ClientRequestFormat parseClientRequest(String jsonString) {
        return toClientRequestFormat(jsonString);
    }

    /**
     * An earbuds status code of 0 is a passed test; any other code asks the user to act.
     */
    public static String getBatteryTestStatusString(int value) {
        // For example, 0 yields "normal", while 3 yields "actionRequired" and, from the details
        // method below, the string "3".
        return value == 0 ? "normal" : "actionRequired";
    }

    /** The status code as the earbuds sent it, for the client to show. */
    public static String getBatteryTestDetailsString(int value) {
        return String.valueOf(value);
    }

    /**
     * Only this builder sets testedBuds, so only its answers carry that key; the others leave it
     * null, which Gson's default settings leave out of the JSON.
     */
    public static String getClientTestResponseJsonString(String requestType, String testItem, int testedBuds, String result) {
        ClientTestResultFormat testResult = new ClientTestResultFormat();
        testResult.setResult(result);
        ClientTestResponseFormat response = newResponse(requestType, testItem, testResult);
        response.setTestedBuds(testedBuds);
        return toJson(response);
    }

    public static String getChargingTestStatusResponseJsonString(String requestType, String testItem, String details, String result) {
        ClientTestResultFormat testResult = new ClientTestResultFormat();
        testResult.setResult(result);
        testResult.setDetails(details);
        return toJson(newResponse(requestType, testItem, testResult));
    }

    public static String getBatteryStatusResponseJsonString(String requestType, String testItem, String result, int capacity) {
        ClientTestResultFormat testResult = new ClientTestResultFormat();
        testResult.setResult(result);
        testResult.setCapacity(capacity);
        return toJson(newResponse(requestType, testItem, testResult));
    }

    /**
     * The request type and test item are fixed here, so the caller passes only the mic operation
     * and the result.
     */
    public static String getMicResponseMessageJsonString(String operation, String result) {
        ClientTestResultFormat testResult = new ClientTestResultFormat();
        testResult.setResult(result);
        testResult.setOperation(operation);
        return toJson(newResponse("requestTest", "mic", testResult));
    }

    public static String getFotaUpdateResponseJsonString(String result) {
        ClientTestResultFormat testResult = new ClientTestResultFormat();
        testResult.setResult(result);
        // testItem is null here, so with Gson's default settings the FOTA answer has no testItem
        // key.
        return toJson(newResponse("budsFotaUpdate", null, testResult));
    }

    private static ClientTestResponseFormat newResponse(String requestType, String testItem, ClientTestResultFormat testResult) {
        ClientTestResponseFormat response = new ClientTestResponseFormat();
        response.setRequestType(requestType);
        response.setMessageId();
        response.setTestItem(testItem);
        response.setTestResult(testResult);
        return response;
    }

    /**
     * A caller gets an empty string instead of an exception when serializing fails, so an empty
     * result means no answer was built.
     */
    private static String toJson(Object format) {
        try {
            return SDInstanceHolder.getInstance().getGson().toJson(format);
        } catch (Exception e) {
            SDLog.e(TAG, "toJson", "exception occurred " + e.getMessage());
            return "";
        }
    }
}
