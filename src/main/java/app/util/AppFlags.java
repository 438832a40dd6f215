/*
 * Holds one static flag copied from the application's debuggable setting, read by other utilities.
 */
package app.util;

import com.samsung.accessory.hearablemgr.Application;

public abstract class AppFlags {
    public static final boolean isDebug = Application.isDebuggable;
}
