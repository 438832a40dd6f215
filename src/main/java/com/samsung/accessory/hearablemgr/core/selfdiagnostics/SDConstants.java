/*
 * Holds self-diagnostics constants; the nested status class is empty.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

public class SDConstants {

    public static class BATTERY_DIAGNOSIS_STATUS {
    }

}
