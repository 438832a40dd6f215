package retail;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the phone runs as a shop's demo unit, which the retail demo app may then drive.
 */
public final class RetailMode {

    private RetailMode() {
    }

    public static boolean isShopDemo(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "shopdemo", 0) == 1;
    }
}
