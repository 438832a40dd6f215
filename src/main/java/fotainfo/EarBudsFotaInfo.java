package fotainfo;

/**
 * What the firmware provider is told about the connected earbuds when an update finishes: their
 * address, sales code, firmware version, unique and serial numbers, and whether the update was
 * run by the device management server.
 */
public final class EarBudsFotaInfo {
    public String deviceId;
    public String salesCode;
    public String firmwareVersion;
    public String uniqueNumber;
    public String serialNumber;
    public boolean isFotaDm;
}
