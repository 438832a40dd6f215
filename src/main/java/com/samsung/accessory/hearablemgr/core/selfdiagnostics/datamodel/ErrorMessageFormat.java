/*
 * Holds the error answer to one request, pairing the requestId it echoes with the message code and
 * ErrorDetails the caller supplies.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.datamodel;

/**
 * Error answer to a request, with message code 3003.
 */
public class ErrorMessageFormat {
    private String requestId;
    /**
     * No default: 0 until set.
     */
    private int messageCode;
    private ErrorDetails errorDetails;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setErrorDetails(ErrorDetails errorDetails) {
        this.errorDetails = errorDetails;
    }
}
