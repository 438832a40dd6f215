/*
 * Parses the device's basic status body in fixed order: revision, two battery bytes, a
 * case-connected flag, one ignored byte, packed placement and case battery. A charging byte
 * follows only when CHARGING_STATUS is supported. applyTo copies the results onto a DeviceState
 * and calls update; it does not write revision, sideSelect, or the ambient and touchpad fields.
 */
package app.fota.message;

import app.command.FragmentUtils;
import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import deviceinfo.DeviceState;

import java.nio.ByteBuffer;

/**
 * Device status definition
 */
public final class StatusUpdated extends MessagePacket {

    public final byte revision;

    public final int batteryLeft;
    public final int batteryRight;
    public int batteryCase;

    public int leftPlacement;
    public int rightPlacement;
    public final boolean leftPlaced;
    public final boolean rightPlaced;
    public final boolean caseConnected;
    public boolean chargingLeft;
    public boolean chargingRight;
    public boolean chargingCase;

    public StatusUpdated(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();

        revision = byteBuffer.get();
        batteryLeft = byteBuffer.get();
        batteryRight = byteBuffer.get();
        caseConnected = byteBuffer.get() == 1 ? true : false;
        byteBuffer.get(); // skipped byte

        byte placement = byteBuffer.get();
        // The high nibble is left and the low nibble right, and only a nibble of 1 counts as
        // placed; for example, 0x10 gives left placed and right not.
        leftPlacement = (0xf0 & placement) >> 4;
        rightPlacement = 0x0f & placement;
        leftPlaced = leftPlacement == 1;
        rightPlaced = rightPlacement == 1;
        batteryCase = byteBuffer.get();
        // A raw 0x65 (101) is stored as -1.
        if (batteryCase == 0x65) batteryCase = -1;
        // If the charging byte is missing, the buffer read throws; the error is caught and logged,
        // and all three charging flags stay false.
        try {
            if (FeatureManager.isSupported(Feature.CHARGING_STATUS)) {
                final byte chargingStatus = byteBuffer.get();
                // Bit 0x10 is left, 0x04 right and 0x01 case; for example, 0x15 sets all three and
                // 0x04 sets only right.
                chargingLeft = (chargingStatus & 0x10) == 0x10;
                chargingRight = (chargingStatus & 0x04) == 0x04;
                chargingCase = (chargingStatus & 0x01) == 0x01;
            }
        } catch (Throwable t) {
            FragmentUtils.logError("parseChargingStatus() : Exception : ", t, "Popcorn_MsgStatusUpdated");
        }

        FragmentUtils.appendAndLog(new StringBuilder("revision=").append(revision).append(", batteryLeft=").append(batteryLeft)
                .append(", batteryRight=").append(batteryRight).append(", batteryCase=").append(batteryCase).append(", chargingL= ")
                .append(chargingLeft).append(", chargingR : ").append(chargingRight).append(", chargingCase : ").append(chargingCase)
                .append(", placementL= ").append(leftPlacement).append(", placementR= "), rightPlacement, "Popcorn_MsgStatusUpdated");

    }

    public final void applyTo(DeviceState deviceState) {
        deviceState.batteryLeft = batteryLeft;
        deviceState.batteryRight = batteryRight;
        deviceState.batteryCase = batteryCase;
        // The case-connected flag is stored in the state's chargingFlag.
        deviceState.chargingFlag = caseConnected;
        deviceState.leftInEar = leftPlaced;
        deviceState.rightInEar = rightPlaced;
        deviceState.leftPlacement = leftPlacement;
        deviceState.rightPlacement = rightPlacement;
        deviceState.chargingLeft = chargingLeft;
        deviceState.chargingRight = chargingRight;
        deviceState.chargingCase = chargingCase;
        deviceState.update();
    }

}
