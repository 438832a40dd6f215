package deviceutil;

import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

import device.BondedDeviceInfo;

/**
 * The name the device list shows for a bonded device: the name the user gave it on the phone, or
 * the fallback when it has none.
 */
public final class DeviceNameUtils {
    public static String getDrawerName(BondedDeviceInfo info, String fallback) {
        String alias = info.address == null ? null : BluetoothUtil.getAliasName(info.address);
        return TextUtils.isEmpty(alias) ? fallback : alias;
    }
}
