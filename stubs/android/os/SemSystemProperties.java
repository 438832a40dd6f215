package android.os;

/**
 * Stand-in for the phone maker's framework class of the same name, which only its own phones
 * carry. Values come from the JVM's system properties, so a run or test can set them.
 */
public final class SemSystemProperties {

    private SemSystemProperties() {
    }

    public static String get(String key) {
        return System.getProperty(key, "");
    }

    public static String get(String key, String def) {
        return System.getProperty(key, def);
    }

    public static int getInt(String key, int def) {
        try {
            return Integer.parseInt(System.getProperty(key, ""));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static String getCountryIso() {
        return System.getProperty("ro.csc.countryiso_code", "");
    }
}
