/*
 * Flavor model names the app can be built for; BuildConfig.FLAVOR_model equals one of them,
 * popcorn in this build, so code can compare against these constants.
 */
package com.samsung.accessory.hearablemgr;

public class BuildConstants {
    public static final String FLAVOR_MODEL_NEOBEAN = "neobean";
    public static final String FLAVOR_MODEL_ATTIC = "attic";
    public static final String FLAVOR_MODEL_PEARL = "pearl";
    public static final String FLAVOR_MODEL_BERRY = "berry";
    public static final String FLAVOR_MODEL_ZENITH = "zenith";
    public static final String FLAVOR_MODEL_POPCORN = "popcorn";
}
