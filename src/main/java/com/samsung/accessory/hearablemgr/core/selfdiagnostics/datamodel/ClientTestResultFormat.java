package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * The "testResult" of a test answer: "normal", "actionRequired", "stopTest", or the test's own
 * values.
 */
public class ClientTestResultFormat {
    private String result;
    private String details;
    private Integer capacity;
    private String operation;

    public void setResult(String result) {
        this.result = result;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
