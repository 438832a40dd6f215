package common;

import popcorn.util.PopcornUtil;

/**
 * The event logging and last-device lookup of PopcornUtil under the name the tip cards use.
 */
public abstract class AppUtil extends PopcornUtil {
}
