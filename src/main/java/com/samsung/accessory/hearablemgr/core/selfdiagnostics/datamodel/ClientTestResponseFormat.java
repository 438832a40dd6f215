package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * Answer to a test request: the request type, message id 3002, the test item and its result.
 * testedBuds is the side the earbuds answered for (1 left, 0 right) when there is one.
 */
public class ClientTestResponseFormat {
    private String requestType;
    private int messageId;
    private String testItem;
    private Integer testedBuds;
    private ClientTestResultFormat testResult;

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setMessageId() {
        messageId = 3002;
    }

    public void setTestItem(String testItem) {
        this.testItem = testItem;
    }

    public void setTestedBuds(Integer testedBuds) {
        this.testedBuds = testedBuds;
    }

    public void setTestResult(ClientTestResultFormat testResult) {
        this.testResult = testResult;
    }
}
