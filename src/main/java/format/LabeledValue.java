/*
 * Immutable holder of an object, a label and a count. toString prints only the label and count
 * after a newline and leaves the value out.
 */
package format;

public final class LabeledValue {
    public final Object value;
    public final String label;
    public final int count;

    @Override
    public final String toString() {
        return "\n" + label + " " + count;
    }

    public LabeledValue(Object object, String str, int count) {
        this.value = object;
        this.label = str;
        this.count = count;
    }
}
