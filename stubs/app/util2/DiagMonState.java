package app.util2;

import android.util.Log;

import support.DiagConfig;

/**
 * Stand-in for the phone diagnostics SDK's state, which is not served: the configuration set and
 * whether crashes are being reported.
 */
public final class DiagMonState {

    /** 1 none, 2 default configuration, 3 custom logging. */
    public static int configType = 1;
    public static DiagConfig configuration;
    public static boolean uncaughtLoggingEnabled;
    public static Thread.UncaughtExceptionHandler defaultHandler;

    /** With no diagnostics agent to hand it to, the configuration is only logged. */
    public static void applyConfiguration() {
        if (configuration != null) {
            Log.d(dma.DmaUtils.TAG, "applyConfiguration() : " + configuration.serviceId + ", enabled=" + configuration.enabled);
        }
    }
}
