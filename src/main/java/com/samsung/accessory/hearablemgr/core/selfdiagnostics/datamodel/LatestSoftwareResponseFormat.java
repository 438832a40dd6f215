/*
 * Holds the answer to the latestSoftware test; the three init methods fix its constant fields, and
 * the caller attaches a result built separately.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * Answer to the "latestSoftware" test.
 */
public class LatestSoftwareResponseFormat {
    private String requestType;
    /**
     * Named messageCode here, where the other test answers shown use messageId; it stays 0 unless
     * initMessageCode runs.
     */
    private int messageCode;
    private String testItem;
    private LatestSoftwareTestResultResponseFormat testResult;

    public void initRequestType() {
        requestType = "requestTest";
    }

    public void initMessageCode() {
        messageCode = 3002;
    }

    public void initTestItem() {
        testItem = "latestSoftware";
    }

    public LatestSoftwareTestResultResponseFormat getTestResult() {
        return testResult;
    }

    public void setTestResult(LatestSoftwareTestResultResponseFormat testResult) {
        this.testResult = testResult;
    }
}
