package settings;

import popcorn.util.PopcornUtil;

/**
 * The address of the earbuds this plugin last showed, under the name the receivers use.
 */
public final class BtAddressUtil {
    public static String getLastBtAddress() {
        return PopcornUtil.getLastBtAddress();
    }
}
