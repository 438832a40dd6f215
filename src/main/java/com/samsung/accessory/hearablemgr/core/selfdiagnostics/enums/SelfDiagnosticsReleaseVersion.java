/*
 * Self-diagnostics release versions, each paired with a fixed binary revision number (9 and 12)
 * read through getBinaryRevisionNumber.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.enums;

public enum SelfDiagnosticsReleaseVersion {
    ZENITH_FIRST_MR(9), ZENITH_SECOND_MR(12);
    private final int binaryRevisionNumber;

    public int getBinaryRevisionNumber() {
        return this.binaryRevisionNumber;
    }

    private SelfDiagnosticsReleaseVersion(int revNum) {
        this.binaryRevisionNumber = revNum;
    }
}
