/*
 * Shared singleton whose one behaviour is its fixed NonDisposableHandle string form.
 */
package app.coroutines;

public final class NonDisposableHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
