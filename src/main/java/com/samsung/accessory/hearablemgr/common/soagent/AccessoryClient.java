package com.samsung.accessory.hearablemgr.common.soagent;

import app.elnorel.DiagLogReporter;

/**
 * Sends one sell-out report to the server; DiagLogReporter does the request.
 */
public class AccessoryClient {
    private final DiagLogReporter request;

    public AccessoryClient(String server, String api, String method, AccessoryObject accessoryObject) {
        this.request = new DiagLogReporter(server, api, method, accessoryObject.json);
    }

    /**
     * 1 sent, 2 failed, 3 to be sent again with the token the server gave.
     */
    public int execute() {
        return this.request.sendRequest();
    }
}
