package shopdemo;

import android.content.Context;

import retail.RetailMode;

/**
 * Whether the phone runs as a shop's demo unit, as RetailMode tells.
 */
public final class ShopDemoUtils {

    private ShopDemoUtils() {
    }

    public static boolean isShopDemo(Context context) {
        return RetailMode.isShopDemo(context);
    }
}
