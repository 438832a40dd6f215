/*
 * Parses the device's extended status body into public fields that applyTo copies onto a
 * DeviceState before calling update. The constructor reads the revision byte first and uses it to
 * add or remove revision-gated features in the shared FeatureManager set. It logs that set, then
 * reads the remaining bytes in wire order, with each later field present only from a given
 * revision. Every read advances the same buffer, so adding or dropping a read shifts all later
 * fields.
 */
package app.fota.message;

import android.util.Log;

import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import com.bumptech.glide.e_2;
import deviceinfo.DeviceState;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Extended device status
 */
public final class ExtendedStatusUpdated extends MessagePacket {

    public final byte revision;

    public final byte sideSelect;
    public final int batteryLeft;
    public final int batteryRight;
    public int batteryCase;
    public final boolean chargingFlag;

    public int leftPlacement;
    public int rightPlacement;
    public boolean leftInEar;
    public boolean rightInEar;
    public final boolean leftAmbient;
    public boolean ambientSound;
    public byte ambientVolume;
    public boolean adjustSoundSync;
    public int ambientLevel;
    public final int touchpadLeft;
    public final int touchpadRight;

    public boolean ancState;
    public int earbudsVersion;
    public boolean lowLatency;
    public boolean doubleTap;
    public boolean seamlessEnabled;
    public int ambientVolumeLevel;
    public boolean inEarDetectEnabled;

    public ExtendedStatusUpdated(byte[] data) {
        super(data);
        ByteBuffer byteBuffer = getBodyBuffer();
        revision = byteBuffer.get();

        // The set of supported features depends on the status revision
        FeatureManager featureManager = FeatureManager.getInstance();
        // Each feature is set from scratch, so a lower revision also clears features that an
        // earlier status added. While the lock is held, blocks synchronized on the same manager
        // cannot see a half-updated set.
        synchronized (featureManager) {
            HashSet<Feature> features = featureManager.features;
            // Thresholds are 8 ambient during calls, 9 double-tap side, 11 seamless connection, 12
            // offline finding and 13 in-ear detection. For example, revision 11 leaves the first
            // three present and the last two removed.
            if (revision >= 8) {
                features.add(Feature.AMBIENT_DURING_CALLS);
            } else {
                features.remove(Feature.AMBIENT_DURING_CALLS);
            }
            if (revision >= 9) {
                features.add(Feature.DOUBLE_TAP_SIDE);
            } else {
                features.remove(Feature.DOUBLE_TAP_SIDE);
            }
            if (revision >= 11) {
                features.add(Feature.SEAMLESS_CONNECTION);
            } else {
                features.remove(Feature.SEAMLESS_CONNECTION);
            }
            if (revision >= 12) {
                features.add(Feature.OFFLINE_FINDING);
            } else {
                features.remove(Feature.OFFLINE_FINDING);
            }
            if (revision >= 13) {
                features.add(Feature.IN_EAR_DETECTION);
            } else {
                features.remove(Feature.IN_EAR_DETECTION);
            }
        }

        FeatureManager loggingManager = FeatureManager.getInstance();
        synchronized (loggingManager) {
            Iterator<Feature> iterator = loggingManager.features.iterator();
            while (iterator.hasNext()) {
                Log.i("Popcorn_FeatureManager", "feature: " + iterator.next());
            }
        }
        byteBuffer.get(); // skipped byte
        // ByteBuffer.get returns a signed byte, so raw values 0x80 to 0xff arrive as negative
        // ints; for example, 0xff becomes -1.
        batteryLeft = byteBuffer.get();
        batteryRight = byteBuffer.get();
        chargingFlag = byteBuffer.get() == 1;

        sideSelect = byteBuffer.get();

        byte placement = byteBuffer.get();

        // From revision 5 the high nibble is left and the low nibble right, and only a nibble of 1
        // means in ear. For example, 0x12 gives left 1 (in ear) and right 2 (not in ear).
        if (revision >= 5) {
            leftPlacement = (0xf0 & placement) >> 4;
            rightPlacement = 0x0f & placement;
            leftInEar = leftPlacement == 1;
            rightInEar = rightPlacement == 1;

        } else {
            // Older revisions match the whole byte: 0x01 is right only, 0x10 left only and 0x11
            // both. Any other value leaves both flags false and both placements 0.
            switch (placement) {
                case 0x0:
                    leftInEar = false;
                    rightInEar = false;
                    break;
                case 0x1:
                    rightInEar = true;
                    break;
                case 0x10:
                    leftInEar = true;
                    break;
                case 0x11:
                    leftInEar = true;
                    rightInEar = true;
                    break;
            }
        }

        // The case battery byte exists only from revision 3; below that batteryCase stays 0. A raw
        // 0x65 (101) is stored as -1.
        if (revision >= 3) {
            batteryCase = byteBuffer.get();
            if (batteryCase == 0x65) batteryCase = -1;
        }

        // Revisions 0 and 1 carry ambient on/off, volume and level here, and revisions 2 and 3
        // carry none of these. From revision 4 the third byte is adjustSoundSync.
        if (revision <= 1) {
            ambientSound = byteBuffer.get() == 1;
            ambientVolume = byteBuffer.get();
            ambientLevel = byteBuffer.get();
        }

        if (revision >= 4) {
            ambientSound = byteBuffer.get() == 1;
            ambientVolume = byteBuffer.get();
            adjustSoundSync = byteBuffer.get() == 1;
        }
        // Read for every revision, so it overwrites any level taken above. The left-ambient flag
        // and the packed touchpad byte follow it.
        ambientLevel = byteBuffer.get();
        leftAmbient = byteBuffer.get() == 1;
        final byte touchpad = byteBuffer.get();
        touchpadLeft = (0xf0 & touchpad) >> 4;
        touchpadRight = 0x0f & touchpad;

        // Revisions 5 and 6 carry one extra byte here
        if (revision >= 5 && revision < 7) {
            byteBuffer.get();
        }
        // From revision 6, ANC state is one byte. From revision 7 it is followed by two 16-bit
        // versions, left then right, read in the buffer's byte order.
        if (revision == 6) {
            ancState = byteBuffer.get() == 1;
        }
        else if (revision >= 7) {
            ancState = byteBuffer.get() == 1;

            short versionLeft = byteBuffer.getShort();
            short versionRight = byteBuffer.getShort();
            // sideSelect 0 prefers the right version and any other value the left. A zero result
            // falls back to right, then left; for example, sideSelect 0 with right 0 and left
            // 0x0203 yields 0x0203.
            earbudsVersion = (sideSelect == 0) ? versionRight : versionLeft;
            if (earbudsVersion == 0) earbudsVersion = versionRight;
            if (earbudsVersion == 0) earbudsVersion = versionLeft;
        }

        // Each optional byte below is read only at or above its revision: 8 low latency, 9 double
        // tap, 11 seamless, 12 ambient volume level. Revision 10 adds no byte.
        if (revision >= 8) {
            lowLatency = byteBuffer.get() == 1;
        }

        if (revision >= 9) {
            doubleTap = byteBuffer.get() == 1;
        }

        if (revision >= 11) {
            seamlessEnabled = byteBuffer.get() == 0;    // seamless connection - 0: Enabled / 1:Disabled
        }

        if (revision >= 12) {
            ambientVolumeLevel = byteBuffer.get();
        }

        // This check follows the feature flag, not the revision; the revision 13 check at the top
        // of the constructor set that flag before this read.
        if (FeatureManager.isSupported(Feature.IN_EAR_DETECTION)) {
            inEarDetectEnabled = byteBuffer.get() == 0; // In ear Detect - 0 : Enabled / 1 : Disabled
        }

        e_2.r("Popcorn_MsgExtendedStatusUpdated", "revision="+revision+", batteryLeft="+ batteryLeft + ", batteryRight=" + batteryRight
                + ", batteryCase=" + batteryCase+ ", ambientSound=" + ambientSound + ", ambientSoundVolume="+ambientVolume
                +", adjustSoundSync="+adjustSoundSync + ", touchpadOption="+touchpad);
    }

    /**
     * Writes every parsed field, revision and version included, then calls update once.
     */
    public final void applyTo(DeviceState deviceState) {
        deviceState.sideSelect = sideSelect;
        deviceState.batteryLeft = batteryLeft;
        deviceState.batteryRight = batteryRight;
        deviceState.batteryCase = batteryCase;
        deviceState.chargingFlag = chargingFlag;
        deviceState.leftInEar = leftInEar;
        deviceState.rightInEar = rightInEar;
        deviceState.leftPlacement = leftPlacement;
        deviceState.rightPlacement = rightPlacement;
        deviceState.ambientSound = ambientSound;
        deviceState.ambientVolume = ambientVolume;
        deviceState.adjustSoundSync = adjustSoundSync;
        deviceState.ambientLevel = ambientLevel;
        deviceState.leftAmbient = leftAmbient;
        deviceState.touchpadLeft = touchpadLeft;
        deviceState.touchpadRight = touchpadRight;
        deviceState.ancState = ancState;
        deviceState.revision = revision;
        deviceState.earbudsVersion = earbudsVersion;
        deviceState.lowLatency = lowLatency;
        deviceState.doubleTap = doubleTap;
        deviceState.seamlessEnabled = seamlessEnabled;
        deviceState.ambientVolumeLevel = ambientVolumeLevel;
        deviceState.inEarDetectEnabled = inEarDetectEnabled;
        deviceState.update();
    }

}
