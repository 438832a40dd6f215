package com.samsung.accessory.hearablemgr.core.bigdata;

/**
 * Names of the analytics event ids, for the log; an id not listed is logged without a name.
 */
public final class SA$Event {
}
