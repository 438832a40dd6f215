package earbuds;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the earbuds stand-in (the earbuds are a device, which can't be had here): what a pair of
 * earbuds keeps about itself, and the payloads of the messages that report it, in the byte layouts
 * the app's message classes read (extended status 0x29, status 0x2A, device info 0x26, battery
 * cycles 0xCE, noise controls 0x77). The app's commands change it through apply(); the buds' own
 * events (battery, placement, charging) are changed through EarbudsDevice.update().
 */
public final class EarbudsState {
    /**
     * Revision of the extended status; 13 carries every field the app reads.
     */
    public static final int REVISION = 13;
    /**
     * Case battery byte that means no case is connected.
     */
    public static final int NO_CASE = 101;
    public static final int PLACEMENT_IN_EAR = 1;
    public static final int PLACEMENT_OUTSIDE = 2;
    public static final int PLACEMENT_IN_OPEN_CASE = 3;
    public static final int PLACEMENT_IN_CLOSED_CASE = 4;
    public static final int PRIMARY_RIGHT = 0;
    public static final int PRIMARY_LEFT = 1;

    public int batteryLeft = 90;
    public int batteryRight = 85;
    public int batteryCase = 60;
    public boolean chargingLeft;
    public boolean chargingRight;
    public boolean chargingCase;
    /**
     * The case charges on a wireless pad rather than over its cable.
     */
    public boolean wirelessCharging;
    public int placementLeft = PLACEMENT_IN_EAR;
    public int placementRight = PLACEMENT_IN_EAR;
    public boolean coupled = true;
    public int primary = PRIMARY_LEFT;
    public int colorLeft = 2;
    public int colorRight = 2;
    public int hwVersion = 3;
    public int tspVersion = 5;
    public String swVersion;
    /**
     * Charge cycles of each bud, in ten-thousandths of a cycle.
     */
    public long batteryCyclesLeft = 420000;
    public long batteryCyclesRight = 410000;
    public int fmmRevision = 4;

    public boolean ambientSound;
    public int ambientVolume;
    public boolean extraHighAmbient;
    public boolean gameMode;
    public int equalizer;
    public boolean touchpadLocked;
    public int touchpadLeft;
    public int touchpadRight;
    public boolean outsideDoubleTap;
    public boolean sideTone;
    public boolean seamlessConnection;
    public boolean inEarDetection;
    public int noiseControls;
    public byte[] fmmConfig;
    /**
     * Which bud the app muted while its find ring plays.
     */
    public boolean mutedLeft;
    public boolean mutedRight;
    public boolean ringing;
    /**
     * How long a find ring plays before the buds end it themselves.
     */
    public long ringMillis = 30000;
    /**
     * How long a fit check plays its tone in each worn bud; the buds are measured one after the
     * other.
     */
    public long fitToneMillis = 1000;
    /**
     * The last value of each command that no status byte reports (time, spatial audio, fit
     * test ...), by message id.
     */
    public final Map<Integer, byte[]> values = new HashMap<>();
    /**
     * What the buds have been told over the link, which they hand over as their trace log.
     */
    public final StringBuilder trace = new StringBuilder();

    /**
     * swVersion is the 12-character firmware version both buds run.
     */
    public EarbudsState(String swVersion) {
        this.swVersion = swVersion;
        reset();
    }

    /**
     * Back to the settings the buds leave the factory with; batteries, placement and firmware
     * stay.
     */
    public void reset() {
        ambientSound = false;
        ambientVolume = 2;
        extraHighAmbient = false;
        gameMode = false;
        equalizer = 0;
        touchpadLocked = false;
        touchpadLeft = 2;
        touchpadRight = 2;
        outsideDoubleTap = false;
        sideTone = false;
        seamlessConnection = true;
        inEarDetection = true;
        noiseControls = 0;
        fmmConfig = new byte[0];
        values.clear();
    }

    /**
     * A setting command of the app, given its id and data: true when it changed a setting that the
     * extended status reports.
     */
    public boolean apply(int id, byte[] data) {
        if (data.length == 0) {
            return false;
        }
        int value = data[0];
        switch (id) {
            case 0x80:
                ambientSound = value == 1;
                return true;
            case 0x84:
                ambientVolume = value;
                return true;
            case 0x85:
                gameMode = value == 1;
                return true;
            case 0x86:
                equalizer = value;
                return true;
            case 0x8B:
                sideTone = value == 1;
                return true;
            case 0x90:
                touchpadLocked = value == 1;
                return true;
            case 0x92:
                if (data.length < 2) {
                    return false;
                }
                touchpadLeft = value & 0x0f;
                touchpadRight = data[1] & 0x0f;
                return true;
            case 0x95:
                outsideDoubleTap = value == 1;
                return true;
            case 0x96:
                extraHighAmbient = value == 1;
                return true;
            // The next two are sent inverted: 0 turns them on.
            case 0xAF:
                seamlessConnection = value == 0;
                return true;
            case 0x6E:
                inEarDetection = value == 0;
                return true;
            default:
                return false;
        }
    }

    public byte[] extendedStatus() {
        return buffer(24)
                .put((byte) REVISION)
                .put((byte) 0) // ear type
                .put((byte) batteryLeft)
                .put((byte) batteryRight)
                .put(flag(coupled))
                .put((byte) primary)
                .put(placement())
                .put((byte) batteryCase)
                .put(flag(ambientSound))
                .put((byte) ambientVolume)
                .put(flag(gameMode))
                .put((byte) equalizer)
                .put(flag(touchpadLocked))
                .put((byte) ((touchpadLeft << 4) | touchpadRight))
                .put(flag(outsideDoubleTap))
                .putShort((short) colorLeft)
                .putShort((short) colorRight)
                .put(flag(sideTone))
                .put(flag(extraHighAmbient))
                .put(flag(!seamlessConnection))
                .put((byte) fmmRevision)
                .put(flag(!inEarDetection))
                .array();
    }

    /**
     * The short status the buds send when battery, placement or charging change.
     */
    public byte[] status() {
        int charging = (chargingLeft ? 0x10 : 0) | (chargingRight ? 0x04 : 0) | (chargingCase ? 0x01 : 0);
        return buffer(9)
                .put((byte) REVISION)
                .put((byte) batteryLeft)
                .put((byte) batteryRight)
                .put(flag(coupled))
                .put((byte) 0)
                .put(placement())
                .put((byte) batteryCase)
                .put((byte) charging)
                .array();
    }

    /**
     * Hardware, software and touch-sensor versions of the left and then the right bud.
     */
    public byte[] deviceInfo() {
        byte[] sw = new byte[20];
        byte[] version = swVersion.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(version, 0, sw, 0, Math.min(version.length, sw.length - 1));
        return buffer(44).put((byte) hwVersion).put((byte) hwVersion).put(sw).put(sw)
                .put((byte) tspVersion).put((byte) tspVersion).array();
    }

    public byte[] batteryCycles() {
        return ByteBuffer.allocate(16).order(ByteOrder.BIG_ENDIAN)
                .putLong(batteryCyclesLeft).putLong(batteryCyclesRight).array();
    }

    /**
     * The noise controls state, then which buds are worn (0x10 left, 0x01 right).
     */
    public byte[] noiseControlsStatus() {
        int wearing = (placementLeft == PLACEMENT_IN_EAR ? 0x10 : 0) | (placementRight == PLACEMENT_IN_EAR ? 0x01 : 0);
        return new byte[]{(byte) noiseControls, (byte) wearing};
    }

    public long fitCheckMillis() {
        return fitToneMillis * ((placementLeft == PLACEMENT_IN_EAR ? 1 : 0) + (placementRight == PLACEMENT_IN_EAR ? 1 : 0));
    }

    /**
     * The fit of the left and then the right bud: 1 for a bud in the ear, which seals, 0 for one
     * that is not and so was not measured.
     */
    public byte[] fitResult() {
        return new byte[]{flag(placementLeft == PLACEMENT_IN_EAR), flag(placementRight == PLACEMENT_IN_EAR)};
    }

    /**
     * Whether the bud of a side (1 left, 0 right) is on: out of the closed case, and linked to
     * the other unless it is the primary.
     */
    public boolean isOn(int side) {
        int placement = side == PRIMARY_LEFT ? placementLeft : placementRight;
        return placement != PLACEMENT_IN_CLOSED_CASE && (coupled || primary == side);
    }

    private byte placement() {
        return (byte) ((placementLeft << 4) | placementRight);
    }

    private static byte flag(boolean on) {
        return (byte) (on ? 1 : 0);
    }

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
