package helpers;

import java.util.concurrent.atomic.AtomicReference;

import app.rx.disposables.Disposable;

/**
 * DISPOSED marks a slot whose subscription was cancelled, so a late upstream is cancelled too.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    public static boolean dispose(AtomicReference<Object> slot) {
        Object current = slot.get();
        if (current != DISPOSED) {
            current = slot.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    ((Disposable) current).dispose();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void dispose() {
    }
}
