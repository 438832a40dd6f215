package com.samsung.accessory.hearablemgr.core.bigdata;

/**
 * Names of the analytics screen ids, for the log; an id not listed is logged without a name.
 */
public final class SA$Screen {
}
