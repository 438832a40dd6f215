/*
 * Holds the answer to the wearDetection test; initializers fix the request type and message id,
 * while testItem stays null until setTestItem runs.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * Answer to the "wearDetection" test.
 */
public class WearDetectionResponseFormat {
    private String requestType = "requestTest";
    private int messageId = 3002;
    private String testItem;
    private WearDetectionTestResult testResult;

    public void setTestItem() {
        testItem = "wearDetection";
    }

    public void setTestResult(WearDetectionTestResult testResult) {
        this.testResult = testResult;
    }
}
