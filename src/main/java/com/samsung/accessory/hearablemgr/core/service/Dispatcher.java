package com.samsung.accessory.hearablemgr.core.service;

/**
 * The state keeper under the name CoreService creates it by; all its work is StateManager's.
 */
public final class Dispatcher extends StateManager {

    public Dispatcher(CoreService service) {
        super(service);
    }
}
