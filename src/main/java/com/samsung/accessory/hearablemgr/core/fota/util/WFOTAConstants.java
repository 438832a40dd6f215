/*
 * Holds shared constants for the firmware update flow: time and size limits, Bundle keys, and
 * integer codes for notification states, precondition results and copy outcomes.
 */
package com.samsung.accessory.hearablemgr.core.fota.util;

public class WFOTAConstants {
    // For FOTA
    public static final long FOTA_VERSION_CHECKING_TIME_TH = 24 * 60 * 60 * 1000;                   // unit ms
    /**
     * 200 * 1024 * 1024 = 209,715,200 bytes (200 MiB). It is computed in int and then widened to
     * long.
     */
    public static final long UPGRADABLE_FOTA_MAX_BINARY_SIZE = 200 * 1024 * 1024;                   // unit bytes
    public static final int FOTA_COPY_PROCESS_MAX_FAILED_COUNT = 3;
    public static final int MIN_EARBUDS_BATTERY_LEVEL = 15;                                         // unit %
    public static final String FOTA_DEBUG_TAG = "";
    // Debug Mode
    public static final boolean FOTA_DEBUG_MODE = false;
    // Bundle Constants
    public static final String BUNDLE_ARG_CLASS = "class";
    public static final String BUNDLE_ARG_PROCESS_STATUS = "status";
    public static final String BUNDLE_ARG_UPDATE_CONTENT = "updateContent";
    public static final String BUNDLE_ARG_BINARY_SIZE = "binarySize";

    public interface Notification_Id {
        int UPDATE_DEFAULT = 0;
        int UPDATE_CHECKING = 1;
        int UPDATE_AVAILABLE = 2;
        int UPDATE_DOWNLOADING = 3;
        int UPDATE_DOWNLOADED = 4;
        int UPDATE_READY_TO_INSTALL = 5;
        int UPDATE_COPYING = 6;
        int UPDATE_RESTART_TO_COPY = 7;
        int UPDATE_COPYING_FAILED = 8;
        int UPDATE_POSTPONED = 9;
        int UPDATE_CANCELED = 10;
        int UPDATE_START_TO_INSTALL = 11;
        int UPDATE_DONE = 12;
    }

    /**
     * The codes start at 1, so a value of 0 matches none of them.
     */
    public interface FOTA_Process_Result_Id {
        int PROCESS_AVAILABLE = 1;
        int NETWORK_NOT_AVAILABLE = 2;
        int NETWORK_IS_ROAMING = 3;
        int BT_CONNECTION_NOT_AVAILABLE = 4;
        int DEVICE_BATTERY_NOT_ENOUGH = 5;
        int GEAR_BATTERY_NOT_ENOUGH = 6;
        int GEAR_MEMORY_NOT_ENOUGH = 7;
        int DEVICE_MEMORY_NOT_ENOUGH = 8;
    }

    /**
     * Only 1 and 3 are assigned here, so 2 matches no copy outcome.
     */
    public interface FOTA_Copy_Process_Result_Id {
        int COPY_DONE = 1;
        int COPY_ERROR = 3;
    }
}
