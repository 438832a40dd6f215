/*
 * Holds the find-my-device settings for a left and a right unit, one field set per side, and
 * offers two operations on them. dump writes every field to the log, passing tokens and secret
 * keys through mask first. updateLostDeviceFlag combines both sides' lost-mode states with the
 * connected device's version number and stores the result as a boolean keyed by the device
 * address. No method changes the fields themselves, so callers fill them in before calling either
 * method.
 */
package app.fmm.config;

import app.command.FragmentUtils;

import android.text.TextUtils;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

public final class FmmConfig {
    public int revision;
    public String extra;

    /**
     * Left-unit fields; the right-unit block below mirrors them one for one, and both methods read
     * the two blocks side by side.
     */
    public String leftSerialNumber;
    public String leftFmmToken;
    public String leftFindingSupport;
    public String leftE2e;
    public String leftSecretKey;
    public String leftIv;
    public int leftMaxN;
    public int leftRegion;
    public String leftLostModeState;
    public String leftLostModePrefix;
    public String leftLostModeLink;

    public String rightSerialNumber;
    public String rightFmmToken;
    public String rightFindingSupport;
    public String rightE2e;
    public String rightSecretKey;
    public String rightIv;
    public int rightMaxN;
    public int rightRegion;
    public String rightLostModeState;
    public String rightLostModePrefix;
    public String rightLostModeLink;

    // Masks a value for logging, keeping its length and only a few of its characters.
    public static String mask(String str) {
        // Null and empty both give an empty string.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // The length prefix comes first, then the visible characters; the branches below narrow
        // how many are shown as the value gets shorter.
        int length = str.length();
        // Shows the first three characters, characters 5 and 6, and the last three. For example,
        // "abcdefghij" (length 10) keeps "abc", "fg" and "hij", separated by "**".
        if (length > 8) {
            return FragmentUtils.buildIntSuffix("(", length, ")").append(str.substring(0, 3)).append("**").append(str.substring(5, 7)).append("**").append(str.substring(length - 3, length)).toString();
        }
        // For lengths 5 to 8, shows the first two and the last two characters. For example,
        // "abcdef" keeps "ab" and "ef".
        if (length > 4) {
            return FragmentUtils.buildIntSuffix("(", length, ")").append(str.substring(0, 2)).append("**").append(str.substring(length - 2, length)).toString();
        }
        // A single character is shown in full after the "**" marker.
        if (length == 1) {
            return FragmentUtils.buildIntSuffix("(", length, ")**").append(str.charAt(0)).toString();
        }
        // Lengths 2 to 4 show only the last two characters, so a two-character value appears in
        // full.
        return FragmentUtils.buildIntSuffix("(", length, ")**").append(str.substring(length - 2, length)).toString();
    }

    /**
     * Logs every field on one tag, grouping several fields per line, and passes the FMM tokens and
     * secret keys through mask.
     */
    public final void dump() {
        e_2.r("Popcorn_FmmConfig", " : revision : " + revision);
        e_2.r("Popcorn_FmmConfig", FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(new StringBuilder(" : extra : "), this.extra, "Popcorn_FmmConfig", " : left_serial_number : "), this.leftSerialNumber, "Popcorn_FmmConfig", " : left_fmmToken : ").append(mask(this.leftFmmToken)).toString());
        e_2.r("Popcorn_FmmConfig", FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(new StringBuilder(" : left_findingSupport : "), this.leftFindingSupport, "Popcorn_FmmConfig", " : left_e2e : "), this.leftE2e, "Popcorn_FmmConfig", " : left_secretKey : "), mask(this.leftSecretKey), "Popcorn_FmmConfig", " : left_iv : "), this.leftIv, "Popcorn_FmmConfig", " : left_maxN : ").append(this.leftMaxN).toString());
        e_2.r("Popcorn_FmmConfig", " : left_region : " + this.leftRegion);
        e_2.r("Popcorn_FmmConfig", FragmentUtils.appendAndReset(new StringBuilder(" : left_iv : "), this.leftIv, "Popcorn_FmmConfig", " : left_maxN : ").append(this.leftMaxN).toString());
        e_2.r("Popcorn_FmmConfig", " : left_region : " + this.leftRegion);
        e_2.r("Popcorn_FmmConfig", FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(new StringBuilder(" : left_lostmode_state : "), this.leftLostModeState, "Popcorn_FmmConfig", " : left_lostmode_prefix : "), this.leftLostModePrefix, "Popcorn_FmmConfig", " : left_lostmode_link : "), this.leftLostModeLink, "Popcorn_FmmConfig", " : right_serial_number : "), this.rightSerialNumber, "Popcorn_FmmConfig", " : right_fmmToken : ").append(mask(this.rightFmmToken)).toString());
        e_2.r("Popcorn_FmmConfig", FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(new StringBuilder(" : right_findingSupport : "), this.rightFindingSupport, "Popcorn_FmmConfig", " : right_e2e : "), this.rightE2e, "Popcorn_FmmConfig", " : right_secretKey : "), mask(this.rightSecretKey), "Popcorn_FmmConfig", " : right_iv : "), this.rightIv, "Popcorn_FmmConfig", " : right_maxN : ").append(this.rightMaxN).toString());
        e_2.r("Popcorn_FmmConfig", " : right_region : " + this.rightRegion);
        FragmentUtils.appendStringAndLog(FragmentUtils.appendAndReset(FragmentUtils.appendAndReset(new StringBuilder(" : right_lostmode_state : "), this.rightLostModeState, "Popcorn_FmmConfig", " : right_lostmode_prefix : "), this.rightLostModePrefix, "Popcorn_FmmConfig", " : right_lostmode_link : "), this.rightLostModeLink, "Popcorn_FmmConfig");
    }

    // Stores whether the device counts as lost: level above 3 (non-positive counts as 4) and lost mode on either side.
    public final void updateLostDeviceFlag() {
        // Clamps the version to the range 1 to 4, with non-positive values becoming 4. After this,
        // "i > 3" holds only for versions of 4 or more, or for 0 and below. For example, version 2
        // stays 2, so the flag is false whatever the lost-mode states are.
        int i = Application.coreService.deviceState.version;
        if (i > 0) {
            i = Math.min(i, 4);
        } else {
            i = 4;
        }
        // Only the exact string "Y" on either side counts as lost mode; null or any other value
        // counts as off.
        e_2.G0("fmm_is_lost_device", Boolean.valueOf(i > 3 && ("Y".equals(this.leftLostModeState) || "Y".equals(this.rightLostModeState))), Application.coreService.deviceState.address, false);
    }
}
