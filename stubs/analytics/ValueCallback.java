package analytics;

/**
 * Stand-in for the analytics SDK's callback of a fetched value, which is not served.
 */
public interface ValueCallback {
    void onValue(Object value);
}
