package repository;

/**
 * The about screen's name for names.DeviceNames: the name record of the earbuds at an address.
 */
public final class DeviceInfoRepository extends names.DeviceNames {
    private DeviceInfoRepository() {
    }
}
