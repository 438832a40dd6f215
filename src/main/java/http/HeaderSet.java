package http;

/**
 * Response headers as alternating names and values, read by index.
 */
public final class HeaderSet {
    public final String[] namesAndValues;

    public HeaderSet(String... namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public String nameAt(int index) {
        return namesAndValues[index * 2];
    }

    public String valueAt(int index) {
        return namesAndValues[index * 2 + 1];
    }
}
