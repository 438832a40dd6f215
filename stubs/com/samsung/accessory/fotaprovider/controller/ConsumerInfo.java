/*
 * Holds the accessory's identifiers as final fields; toString shows only the model, firmware
 * version and background flag.
 */
package com.samsung.accessory.fotaprovider.controller;

/**
 * Stand-in for the firmware provider SDK's description of the accessory an update is about.
 */
public class ConsumerInfo {
    public final String deviceId;
    public final String modelNumber;
    public final String salesCode;
    public final String firmwareVersion;
    public final String uniqueNumber;
    public final String serialNumber;
    public final boolean backgroundFota;

    public ConsumerInfo(String deviceId, String modelNumber, String salesCode, String firmwareVersion,
                        String uniqueNumber, String serialNumber, boolean backgroundFota) {
        this.deviceId = deviceId;
        this.modelNumber = modelNumber;
        this.salesCode = salesCode;
        this.firmwareVersion = firmwareVersion;
        this.uniqueNumber = uniqueNumber;
        this.serialNumber = serialNumber;
        this.backgroundFota = backgroundFota;
    }

    @Override
    public String toString() {
        return "ConsumerInfo(" + modelNumber + ", " + firmwareVersion + ", background=" + backgroundFota + ")";
    }
}
