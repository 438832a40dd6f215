package host;

/**
 * Lookups of the wearable manager app that hosts this plug-in.
 */
public final class HostManagerUtil {

    public static String getUhmPackageName2() {
        return popcorn.util.PopcornUtil.getUhmPackageName2();
    }
}
