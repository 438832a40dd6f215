package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * The "content" of a client's test request: which side the test runs on, and for the mic test
 * whether it starts or stops.
 */
public class ClientRequestContent {
    private String selection;
    private String operation;

    public String getSelection() {
        return selection;
    }

    public String getOperation() {
        return operation;
    }

    /** The side a running test was started on, which finishing it needs again. */
    public String getData() {
        return selection;
    }
}
