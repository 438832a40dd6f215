package com.samsung.accessory.hearablemgr.core.bigdata;

/**
 * Keys of the setting statuses the app reports to analytics; every key listed here is registered
 * when diagnostic reporting is on, so a status the app sets must be listed.
 */
public final class SA$Status {
    public static final String STATUS_2214 = "2214";
    public static final String STATUS_2317 = "2317";
    public static final String STATUS_2318 = "2318";
    public static final String STATUS_2319 = "2319";
    public static final String STATUS_2320 = "2320";
    public static final String STATUS_2321 = "2321";
    public static final String STATUS_2325 = "2325";
    public static final String STATUS_2326 = "2326";
    public static final String STATUS_2329 = "2329";
    public static final String STATUS_2339 = "2339";
    public static final String STATUS_2346 = "2346";
    public static final String STATUS_2349 = "2349";
    public static final String STATUS_2351 = "2351";
    public static final String STATUS_2365 = "2365";
    public static final String STATUS_2376 = "2376";
    public static final String STATUS_2377 = "2377";
    public static final String STATUS_2380 = "2380";
    public static final String STATUS_6678 = "6678";
    public static final String STATUS_6681 = "6681";
    public static final String STATUS_7002 = "7002";
    public static final String STATUS_SET0014 = "SET0014";
    public static final String STATUS_SET0015 = "SET0015";
    public static final String STATUS_SET0061 = "SET0061";
}
