package deviceinfo;

/**
 * What the app knows of the connected earbuds, filled from their status messages and from the
 * settings the app sends. The status parsers set the first group of fields and then call
 * update(), which copies those values into the names the screens and widgets read them by.
 */
public final class DeviceState {

    public String address;
    public boolean connected;
    public boolean sppReady;
    public boolean a2dpReady;
    public boolean leAudioReady;

    // Set by StatusUpdated and ExtendedStatusUpdated.
    public byte sideSelect;
    public int batteryLeft;
    public int batteryRight;
    public int batteryCase;
    /** Colour code of the earbuds from the extended status, such as 258 for blue. */
    public int deviceColor;
    /** Battery level the earbuds report for both sides together, or -1 when they report each side. */
    public int adjustValue = -1;
    /** Level shown by the case's battery indicator. */
    public int batteryIndicator;
    /** True while the two earbuds are paired with each other. */
    public boolean coupled;
    public boolean chargingFlag;
    public boolean chargingLeft;
    public boolean chargingRight;
    public boolean chargingCase;
    public boolean leftInEar;
    public boolean rightInEar;
    public int leftPlacement;
    public int rightPlacement;
    public boolean ambientSound;
    public int ambientVolume;
    public boolean adjustSoundSync;
    public int ambientLevel;
    public boolean leftAmbient;
    public int touchpadLeft;
    public int touchpadRight;
    public boolean ancState;
    public int revision;
    public int earbudsVersion;
    public boolean lowLatency;
    public boolean doubleTap;
    public boolean seamlessEnabled;
    public int ambientVolumeLevel;
    public boolean inEarDetectEnabled;

    // Set by the redirected setting messages and by the setting screens.
    public boolean ambientState;
    public boolean ambientSoundEnabled;
    public int ambientSoundLevel;
    public boolean ambientVolumeExtraHighEnable;
    public int equalizerType;
    public boolean touchpadLocked;
    public boolean toggleEnabled;
    public int leftOption;
    public int rightOption;
    public boolean blockTouches;
    public boolean extraHighAmbientSound;
    public boolean touchControl;
    public boolean gameMode;
    public boolean spatialAudio;
    public boolean headTracking;
    public boolean noiseControl;
    public boolean spatialAudioEnabled;
    public boolean headTrackingEnabled;

    // Kept in step with the fields above by update().
    public boolean hasCase;
    public boolean isWorn;
    public boolean isConnected;
    public int leftBattery;
    public int rightBattery;
    public int leftBatteryLevel;
    public int rightBatteryLevel;
    public int leftBatteryValue;
    public int rightBatteryValue;
    public int caseBatteryLevel;
    /**
     * Both buds as one level: the lower of the two while both report one.
     */
    public int batteryLevel;
    public int totalBatteryLevel;
    public int integratedBatteryLevel;
    public int cradleBatteryLevel;
    public boolean batteryValid;
    public int leftConnected;
    public int rightConnected;
    public int leftState;
    public int rightState;
    public boolean leftWorn;
    public boolean rightWorn;
    public boolean wearingLeft;
    public boolean wearingRight;
    public boolean isWearingLeft;
    public boolean isWearingRight;
    public int touchpadOptionLeft;
    public int touchpadOptionRight;
    public boolean leftMuted;
    public boolean rightMuted;
    public boolean leftMuteSupported;
    public boolean rightMuteSupported;
    public int version;
    public String swVersion;
    public String firmwareVersion;
    public boolean doubleTapEnabled;
    public boolean extraHighAmbientEnabled;
    public boolean gamingMode;
    public int featureVersion;
    public boolean seamlessConnection;
    public boolean ambientDuringCalls;
    public boolean inEarForCalls;
    public boolean inEarForMedia;
    public boolean speakSeamlessly;
    public boolean audio360;
    public int equalizer;
    public boolean noiseCanceling;
    public boolean extraFeatureEnabled;
    public boolean primaryFeatureEnabled;
    public boolean secondaryFeatureEnabled;
    public String leftSerialNumber;
    public String rightSerialNumber;
    /** The versions the earbuds' debug answer carries, as the device info screen shows them. */
    public String debugAllData;
    public boolean status2319;
    public boolean status2339;
    public boolean status2346;
    public boolean status2349;
    /** The earbuds' answer to the last reset request: true once they are back to defaults. */
    public boolean resetSucceeded;

    /**
     * Called by the status parsers once they have set every field they carry. A bud counts as
     * present while it reports a battery level above 0.
     */
    public final void update() {
        leftBattery = leftBatteryLevel = batteryLeft;
        rightBattery = rightBatteryLevel = batteryRight;
        caseBatteryLevel = cradleBatteryLevel = batteryCase;
        batteryLevel = totalBatteryLevel = integratedBatteryLevel = (batteryLeft > 0 && batteryRight > 0)
                ? Math.min(batteryLeft, batteryRight) : Math.max(batteryLeft, batteryRight);
        hasCase = batteryCase > 0;
        batteryValid = batteryLeft > 0 || batteryRight > 0;
        leftConnected = batteryLeft > 0 ? 1 : 0;
        rightConnected = batteryRight > 0 ? 1 : 0;
        // The case reports its level while a bud sits in it (placement 3 or 4).
        leftState = leftBatteryValue = leftPlacement;
        rightState = rightBatteryValue = rightPlacement;
        leftWorn = wearingLeft = isWearingLeft = leftInEar;
        rightWorn = wearingRight = isWearingRight = rightInEar;
        isWorn = leftInEar || rightInEar;
        touchpadOptionLeft = touchpadLeft;
        touchpadOptionRight = touchpadRight;
        ambientState = ambientSoundEnabled = ambientSound;
        status2319 = touchpadLocked;
        status2339 = adjustSoundSync;
        seamlessConnection = seamlessEnabled;
        inEarForCalls = inEarDetectEnabled;
        noiseCanceling = noiseControl;
        // The status parsers keep the buds' coupled byte (both buds linked) in chargingFlag.
        coupled = isConnected = chargingFlag;
    }
}
