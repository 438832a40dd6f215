/*
 * Carries a device's software version, region, model, SKU, name and mode; the constructor fills
 * only sku, from e_2.e0 with the FOTA SKU key and the last BT address, and leaves every other
 * string empty and mode at 0.
 */
package deviceinfo;

import com.bumptech.glide.e_2;

import popcorn.util.PopcornUtil;

public final class DeviceSkuInfo {
    public String swVersion;
    public final String region;
    public final String model;
    public final String sku;
    public String name;
    public int mode;

    public DeviceSkuInfo() {
        this.name = "";
        this.sku = e_2.e0(
            "preference_fota_sku",
            null,
            PopcornUtil.getLastBtAddress());
        this.swVersion = "";
        this.region = "";
        this.model = "";
    }
}
