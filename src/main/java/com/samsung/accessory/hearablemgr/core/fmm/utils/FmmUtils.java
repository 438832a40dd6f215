package com.samsung.accessory.hearablemgr.core.fmm.utils;

import com.bumptech.glide.e_2;

import popcorn.util.PopcornUtil;

/**
 * Find-my-earbuds state shared with the drawer and search.
 */
public class FmmUtils {

    /**
     * The flag is written per device by FmmConfig when a bud reports lost mode; it is read here for
     * the last used device.
     */
    public static boolean isLostDevice() {
        return e_2.A("fmm_is_lost_device", PopcornUtil.getLastBtAddress(), false);
    }
}
