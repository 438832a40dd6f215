package androidx.lifecycle;

/**
 * The served live-data Observer under its shrunk name: a is told each new value.
 */
public interface a0_2 extends Observer<Object> {
    void a(Object value);

    @Override
    default void onChanged(Object value) {
        a(value);
    }
}
