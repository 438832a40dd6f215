/*
 * Decodes the earbuds' extended status payload. It is a sequential byte layout whose optional
 * fields depend on the revision byte read first. The constructor walks one ByteBuffer in order, so
 * each read's position depends on every earlier revision check; adding, skipping or reordering a
 * read shifts every later field. The revision is passed to FeatureManager before the other reads,
 * and the final byte is read only when the in-ear detection feature is present. applyTo copies the
 * decoded fields into an EarBudsInfo and then calls its calcBatteryIntegrated.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.util.ByteUtil;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;

import java.nio.ByteBuffer;

import seccompat.android.util.Log;

public class MsgExtendedStatusUpdated extends Msg
{
    private static final String TAG = "Popcorn_MsgExtendedStatusUpdated";
    public static final int REVISION_DEVICE_LOG_SM_REQUEST_SUPPORT = 10;

    public byte revision;
    public byte earType;
    public byte primaryEarbud;
    public int batteryLeft;
    public int batteryRight;
    public int batteryCase;
    public boolean coupled;
    public boolean wearingL;
    public boolean wearingR;
    public int placementL;
    public int placementR;
    public boolean ambientSound;
    public byte ambientSoundVolume;
    public boolean adjustSoundSync;
    public int equalizerType;
    public boolean touchpadConfig;
    public int touchpadOptionLeft;
    public int touchpadOptionRight;
    public int colorL;
    public int colorR;
    public int deviceColor;
    public boolean outsideDoubleTap;
    public boolean sideToneStatus;
    public boolean extraHighAmbient;
    public boolean seamlessConnection;
    public int fmmRevision;
    public boolean callPathControl;

    public static final byte PRIMARY_EARBUD_RIGHT = 0;
    public static final byte PRIMARY_EARBUD_LEFT = 1;
    public static final int TYPE_KERNEL = 0;
    public static final int TYPE_OPEN = 1;
    /**
     * A case battery byte equal to this value is stored as -1 instead.
     */
    public static final int VALUE_CRADLE_BATTERY_DISCONNECTED = 101;
    public static final int DEVICE_COLOR_WHITE = 0;
    public static final int DEVICE_COLOR_BLACK = 2;
    public static final int DEVICE_COLOR_YELLOW = 3;
    public static final int DEVICE_COLOR_PINK = 4;

    MsgExtendedStatusUpdated(byte[] data)
    {
        super(data);
        ByteBuffer dataByteBuffer = getRecvDataByteBuffer();

        revision = dataByteBuffer.get();
        // Reported before the remaining reads, so FeatureManager receives the revision before the
        // feature check at the end of this constructor.
        FeatureManager.onExtendedRevisionUpdated(revision);

        earType = dataByteBuffer.get();

        // Battery levels are read as signed bytes, so a raw value above 127 becomes negative.
        batteryLeft = dataByteBuffer.get();
        batteryRight = dataByteBuffer.get();

        byte tmp = dataByteBuffer.get();
        coupled = (tmp == 0x01);

        primaryEarbud = dataByteBuffer.get();

        // From revision 5 this byte packs a placement value per bud, split by
        // valueOfLeft/valueOfRight; a bud counts as worn only when its placement is 1.
        tmp = dataByteBuffer.get();
        if (revision >= 0x05)
        {
            placementL = ByteUtil.valueOfLeft(tmp);
            placementR = ByteUtil.valueOfRight(tmp);
            wearingL = (placementL == 0x01);
            wearingR = (placementR == 0x01);
        }
        else // revision 0x00 ~ 0x04
        {
            switch( tmp )
            {
                case 0x00: // 0000 0000
                    wearingL = false;
                    wearingR = false;
                    break;
                case 0x10: // 0001 0000
                    wearingL = true;
                    break;
                case 0x01: // 0000 0001
                    wearingR = true;
                    break;
                case 0x11: // 0001 0001
                    wearingL = true;
                    wearingR = true;
                    break;
            }
        }

        // The case battery byte exists only from revision 3; earlier revisions leave batteryCase
        // at 0.
        if (revision >= 0x03)
        {
            batteryCase = dataByteBuffer.get();
            if (batteryCase == VALUE_CRADLE_BATTERY_DISCONNECTED)
            {
                batteryCase = -1;
            }
        }

        // Revisions 0 and 1 carry ambient state, volume and an equalizer byte here. That equalizer
        // value is then overwritten by the equalizer read below, which every revision performs.
        if (revision <= 0x01)
        {
            tmp = dataByteBuffer.get();
            ambientSound = (tmp == 0x01);
            ambientSoundVolume = dataByteBuffer.get();
            equalizerType = dataByteBuffer.get();
        }

        // Revision 4 and later add the sound-sync flag after ambient state and volume; revisions 2
        // and 3 have no ambient bytes at all.
        if (revision >= 0x04)
        {
            tmp = dataByteBuffer.get();
            ambientSound = (tmp == 0x01);
            ambientSoundVolume = dataByteBuffer.get();
            tmp = dataByteBuffer.get();
            adjustSoundSync = (tmp == 0x01);
        }

        // For revision 4 this is the twelfth byte, after revision, ear type, two batteries,
        // coupled, primary, wearing, case, ambient, volume and sync.
        equalizerType = dataByteBuffer.get();

        tmp = dataByteBuffer.get();
        touchpadConfig = (tmp == 0x01);

        byte touchOption = dataByteBuffer.get();
        touchpadOptionLeft = ByteUtil.valueOfLeft(touchOption);
        touchpadOptionRight = ByteUtil.valueOfRight(touchOption);

        // Only revisions 5 and 6 carry this packed per-bud color byte; from revision 7 colors
        // arrive as two shorts below, and colorL/colorR stay 0.
        if (revision >= 0x05 && revision < 0x07)
        {
            byte earbudColor = dataByteBuffer.get();
            colorL = ByteUtil.valueOfLeft(earbudColor);
            colorR = ByteUtil.valueOfRight(earbudColor);
        }

        if (revision == 0x06)
        {
            tmp = dataByteBuffer.get();
            outsideDoubleTap = (tmp == 0x01);
        }

        if (revision >= 0x07)
        {
            tmp = dataByteBuffer.get();
            outsideDoubleTap = (tmp == 0x01);

            short leftColor = dataByteBuffer.getShort();
            short rightColor = dataByteBuffer.getShort();

            // deviceColor takes the primary bud's color first, then the right color and then the
            // left whenever the current pick is white (0). Example: primary right with left 2 and
            // right 0 gives 0, then right 0 again, then left 2, so deviceColor ends as 2.
            if (primaryEarbud == PRIMARY_EARBUD_RIGHT)
            {
                deviceColor = rightColor;
            }
            else
            {
                deviceColor = leftColor;
            }

            if (deviceColor == DEVICE_COLOR_WHITE)
            {
                deviceColor = rightColor;
            }

            if (deviceColor == DEVICE_COLOR_WHITE)
            {
                deviceColor = leftColor;
            }
        }

        if (revision >= 0x08)
        {
            tmp = dataByteBuffer.get();
            sideToneStatus = (tmp == 0x01);
        }

        if (revision >= 0x09)
        {
            tmp = dataByteBuffer.get();
            extraHighAmbient = (tmp == 0x01);
        }

        // Revision 0x0a adds no field here. The mapping is inverted: a byte of 0x00 sets
        // seamlessConnection true.
        if (revision >= 0x0b)
        {
            tmp = dataByteBuffer.get();
            seamlessConnection = (tmp == 0x00);
        }

        if (revision >= 0x0c)
        {
            tmp = dataByteBuffer.get();
            fmmRevision = tmp;
        }

        // This last byte depends on a device feature rather than on the revision; as with
        // seamlessConnection, a value of 0x00 maps to true.
        if (FeatureManager.has(Feature.IN_EAR_DETECTION))
        {
            tmp = dataByteBuffer.get();
            callPathControl = (tmp == 0x00);
        }

        Log.d(TAG, "revision=" + revision + ", batteryLeft=" + batteryLeft + ", batteryRight=" + batteryRight + ", batteryCase=" + batteryCase +
                ", ambientSound=" + ambientSound + ", ambientSoundVolume=" + ambientSoundVolume + ", adjustSoundSync=" + adjustSoundSync + ", touchpadOption=" + touchOption);
    }

    /**
     * Copies every decoded field into the given EarBudsInfo; touchpadConfig goes into
     * touchpadLocked and revision into extendedRevision.
     */
    public void applyTo(EarBudsInfo earbudsInfo)
    {
        earbudsInfo.primaryEarbuds = primaryEarbud;
        earbudsInfo.batteryL = batteryLeft;
        earbudsInfo.batteryR = batteryRight;
        earbudsInfo.batteryCase = batteryCase;
        earbudsInfo.coupled = coupled;
        earbudsInfo.wearingL = wearingL;
        earbudsInfo.wearingR = wearingR;
        earbudsInfo.placementL = placementL;
        earbudsInfo.placementR = placementR;
        earbudsInfo.ambientSound = ambientSound;
        earbudsInfo.ambientSoundVolume = ambientSoundVolume;
        earbudsInfo.adjustSoundSync = adjustSoundSync;
        earbudsInfo.equalizerType = equalizerType;
        earbudsInfo.touchpadLocked = touchpadConfig;
        earbudsInfo.touchpadOptionLeft = touchpadOptionLeft;
        earbudsInfo.touchpadOptionRight = touchpadOptionRight;
        earbudsInfo.colorL = colorL;
        earbudsInfo.colorR = colorR;
        earbudsInfo.outsideDoubleTap = outsideDoubleTap;
        earbudsInfo.extendedRevision = revision;
        earbudsInfo.deviceColor = deviceColor;
        earbudsInfo.sideToneStatus = sideToneStatus;
        earbudsInfo.extraHighAmbient = extraHighAmbient;
        earbudsInfo.seamlessConnection = seamlessConnection;
        earbudsInfo.fmmRevision = fmmRevision;
        earbudsInfo.callPathControl = callPathControl;

        // Called last, after all the battery fields have been written.
        earbudsInfo.calcBatteryIntegrated();
    }
}
