/*
 * Immutable snapshot of one device's battery readings, stamped with the wall-clock time it was
 * built. Any level may be null when the report lacked it, and toString renders every field for
 * logging.
 */
package battery;

public final class BatteryLevel {
    public final String deviceType;
    public final Integer totalBatteryLevel;
    public final Integer leftBatteryLevel;
    public final Integer rightBatteryLevel;
    public final Integer cradleBatteryLevel;
    public final long timestamp;

    public BatteryLevel(String deviceType, Integer totalBatteryLevel, Integer leftBatteryLevel, Integer rightBatteryLevel,
            Integer cradleBatteryLevel) {
        this.deviceType = deviceType;
        this.totalBatteryLevel = totalBatteryLevel;
        this.leftBatteryLevel = leftBatteryLevel;
        this.rightBatteryLevel = rightBatteryLevel;
        this.cradleBatteryLevel = cradleBatteryLevel;
        // The time is taken at construction, so it records when the report was parsed, not when
        // the device measured it.
        this.timestamp = System.currentTimeMillis();
    }

    public String toString() {
        return "[" + this.timestamp + "] " + this.deviceType + " : totalBatteryLevel=" + this.totalBatteryLevel + ", leftBatteryLevel="
                + this.leftBatteryLevel + ", rightBatteryLevel=" + this.rightBatteryLevel + ", cradleBatteryLevel=" + this.cradleBatteryLevel;
    }
}
