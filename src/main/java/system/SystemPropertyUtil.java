package system;

/**
 * Reads a system property as an int, 0 when it is missing; feature.PopcornUtil does the reading.
 */
public final class SystemPropertyUtil {

    private SystemPropertyUtil() {
    }

    public static int getSystemPropertyInt(String key) {
        return feature.PopcornUtil.getSystemPropertyInt(key);
    }
}
