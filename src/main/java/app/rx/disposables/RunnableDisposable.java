/*
 * An AtomicReference that is also a Disposable, its stored value serving as the state that dispose
 * works on.
 */
package app.rx.disposables;

import helpers.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference implements Disposable {
    /**
     * The no-argument constructor fixes kind at 1.
     */
    public final int kind;

    public RunnableDisposable() {
        super();
        this.kind = 1;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                Object runnable = get();
                if (runnable != null && (runnable = getAndSet(null)) != null) {
                    ((Runnable) runnable).run();
                    return;
                }
                return;
            default:
                // Disposal is handed to DisposableHelper, with this AtomicReference as the holder
                // it works on.
                DisposableHelper.dispose(this);
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("RunnableDisposable(disposed=");
                sb.append(get() == null);
                sb.append(", ");
                sb.append(get());
                sb.append(")");
                return sb.toString();
            default:
                // AtomicReference.toString prints the current value through String.valueOf, so an
                // empty reference shows as null.
                return super.toString();
        }
    }
}
