package seccompat.android.os;

/**
 * Stand-in for the phone maker's compat wrapper of the hidden android.os.SystemProperties, which
 * is not served. Values come from the JVM's system properties, so a run or test can set them.
 */
public final class SystemProperties {

    private SystemProperties() {
    }

    public static String get(String key, String def) {
        return System.getProperty(key, def);
    }

    /**
     * The phone's country code; empty when no SIM or network reports one.
     */
    public static String getCountryIso() {
        return System.getProperty("ro.csc.countryiso_code", "");
    }
}
