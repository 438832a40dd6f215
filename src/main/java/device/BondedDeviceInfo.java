package device;

/**
 * One device bonded with the phone, as the device list shows it. connectionState and state are
 * BluetoothProfile states (2 connected); status is 1 for the device launched last.
 */
public final class BondedDeviceInfo {
    public Integer id;
    public String address;
    public String deviceId;
    public String name;
    public String title;
    public String fixedName;
    public String deviceType;
    public String version;
    public Integer connectionState;
    public Integer state;
    public Integer status;

    @Override
    public String toString() {
        return "BondedDeviceInfo(" + id + ", " + name + ", type=" + deviceType + ", state=" + state + ", status=" + status + ")";
    }
}
