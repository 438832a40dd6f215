package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * A request of the diagnostics client, as JSON: {"requestId", "requestType", "testItem",
 * "content": {"selection", "operation"}}. requestType names the request ("apiVersion",
 * "deviceInfo", "stopTest", ...) and testItem the test.
 */
public class ClientRequestFormat {
    private String requestId;
    private String requestType;
    private String testItem;
    private ClientRequestContent content;

    public String getRequestId() {
        return requestId;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getTestItem() {
        return testItem;
    }

    public ClientRequestContent getContent() {
        return content;
    }

    public ClientRequestContent getRequestBody() {
        return content;
    }

    @Override
    public String toString() {
        return "requestId=" + requestId + ", requestType=" + requestType + ", testItem=" + testItem;
    }
}
