/*
 * Writes the left and right earbud serial numbers, each after its own label, into the caller's
 * builder.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import com.samsung.accessory.hearablemgr.Application;

public class VerificationDeviceInfoConvert {

    public static StringBuilder serialNumberConvert(StringBuilder log) {
        log.append("[Left Serial Number] :");
        log.append(Application.getCoreService().getEarBudsInfo().serialNumber_left);
        log.append("\n");

        log.append("[Right Serial Number] :");
        // No trailing newline follows the right serial, and the builder is changed in place and
        // returned for chaining.
        log.append(Application.getCoreService().getEarBudsInfo().serialNumber_right);

        return log;
    }
}
