package region;

import feature.PopcornUtil;

/**
 * Region checks by the phone's country.
 */
public final class RegionUtil {

    public static boolean isChina() {
        return PopcornUtil.isChina2(PopcornUtil.getCountryIsoCode());
    }
}
