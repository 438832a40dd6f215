package com.samsung.accessory.hearablemgr.core.service;

/**
 * The serial link under the name CoreService and its tasks know it by; all its work is
 * SppConnectionManager's.
 */
public final class ServiceHolder extends SppConnectionManager {

    public ServiceHolder(CoreServiceMessageHandler messageHandler) {
        super(messageHandler);
    }
}
