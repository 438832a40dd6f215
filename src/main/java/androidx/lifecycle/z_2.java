package androidx.lifecycle;

/**
 * The served MutableLiveData under its shrunk name. d observes it for a screen and i sets a value
 * on the main thread. A value handed over from another thread waits in f, under the lock a, until
 * the main thread takes it; k marks f as empty.
 */
public class z_2 extends MutableLiveData<Object> {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    public final void d(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }

    public void i(Object value) {
        setValue(value);
    }
}
