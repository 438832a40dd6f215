package app.common;

/**
 * The plug-in hand-over helpers of popcorn.util.PopcornUtil, which it inherits, with the name the
 * reset flow of the settings screen asks for the manager app by.
 */
public abstract class PopcornUtil extends popcorn.util.PopcornUtil {

    /** The manager app that shows its welcome (device list) screen when no earbuds are left. */
    public static String getWelcomePackageName() {
        return getUhmPackageName2();
    }
}
