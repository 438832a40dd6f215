package operators;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.rx.disposables.Disposable;
import rx.ResultObserver;

/**
 * A single whose one value comes from a Callable, computed on the thread that subscribes. A
 * disposed subscription hears neither the value nor the error.
 */
public class CallableSingle {
    public final Callable<?> callable;

    public CallableSingle(Callable<?> callable) {
        this.callable = callable;
    }

    public void subscribe(ResultObserver observer) {
        AtomicBoolean disposed = new AtomicBoolean();
        Disposable disposable = () -> disposed.set(true);
        observer.onSubscribe(disposable);
        Object value;
        try {
            value = callable.call();
        } catch (Throwable e) {
            if (!disposed.get()) {
                observer.onError(e);
            }
            return;
        }
        if (!disposed.get()) {
            observer.onSuccess(value);
        }
    }
}
