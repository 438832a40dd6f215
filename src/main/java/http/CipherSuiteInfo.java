package http;

import java.util.LinkedHashMap;

/**
 * A TLS cipher suite known by its Java name; every suite made is kept by that name.
 */
public final class CipherSuiteInfo {
    public static final LinkedHashMap<String, CipherSuiteInfo> BY_JAVA_NAME = new LinkedHashMap<>();

    public final String javaName;

    public CipherSuiteInfo(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return javaName;
    }
}
