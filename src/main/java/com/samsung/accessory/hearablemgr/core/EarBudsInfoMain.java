package com.samsung.accessory.hearablemgr.core;

/**
 * The earbuds' status as their extended status report gives it, kept by CoreService for the
 * screens, widgets and voice commands. Batteries are percentages, 0 while a bud is not reporting.
 */
public class EarBudsInfoMain {
    public String address;
    public String deviceSWVer;
    public String serialNumber_left;
    public String serialNumber_right;

    public int extendedRevision;
    public int fmmRevision;
    public int primaryEarbuds;
    public int batteryL;
    public int batteryR;
    public int batteryCase;
    /**
     * Both buds as one level, for models and moments where only one number is shown.
     */
    public int batteryI;
    public boolean coupled;
    public boolean wearingL;
    public boolean wearingR;
    public int placementL;
    public int placementR;
    public boolean adjustSoundSync;
    public int equalizerType;
    public boolean touchpadLocked;
    public int touchpadOptionLeft;
    public int touchpadOptionRight;
    public int colorL;
    public int colorR;
    public int deviceColor;
    public boolean outsideDoubleTap;
    public boolean sideToneStatus;
    public boolean extraHighAmbient;
    public boolean seamlessConnection;
    public boolean callPathControl;
    public boolean spatialAudio;
    public boolean spatialAudioHeadTracking;

    /**
     * The lower of the two buds' levels while both report one, else the one that does.
     */
    public void calcBatteryIntegrated() {
        if (batteryL > 0 && batteryR > 0) {
            batteryI = Math.min(batteryL, batteryR);
        } else {
            batteryI = Math.max(batteryL, batteryR);
        }
    }
}
