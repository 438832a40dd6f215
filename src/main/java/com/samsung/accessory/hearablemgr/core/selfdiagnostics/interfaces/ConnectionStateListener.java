/*
 * Callback pair an implementer receives when a connection is made and when it drops.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.interfaces;

public interface ConnectionStateListener {
    void onConnected();

    void onDisconnected();
}
