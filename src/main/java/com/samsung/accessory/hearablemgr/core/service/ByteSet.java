/*
 * Byte set holding -62 when selector is 1, otherwise empty.
 */
package com.samsung.accessory.hearablemgr.core.service;

import java.util.HashSet;

public final class ByteSet extends HashSet<Byte> {
    public ByteSet(int selector) {
        if (selector == 1) {
            add((byte) -62);
        }
    }
}
