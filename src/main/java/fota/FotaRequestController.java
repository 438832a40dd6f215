package fota;

/**
 * Flags of the firmware transfer the phone asked for: whether one is in progress and whether it
 * runs in the background. Both are changed under LOCK.
 */
public final class FotaRequestController {
    public static final Object LOCK = new Object();
    public static boolean isInProgress = false;
    public static boolean isBackground = false;
}
