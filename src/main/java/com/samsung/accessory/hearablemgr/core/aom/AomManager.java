package com.samsung.accessory.hearablemgr.core.aom;

/**
 * The earbuds' always-on voice wake-up on models that have it. This model has none, so
 * ApplicationModel hands out no instance.
 */
public class AomManager {

    /**
     * Whether the voice assistant may be woken from the earbuds.
     */
    public boolean checkEnabledBixby() {
        return false;
    }
}
