package device;

/**
 * The analytics session of this device: its id while logs are collected.
 */
public class DeviceSession {

    public String id;
}
