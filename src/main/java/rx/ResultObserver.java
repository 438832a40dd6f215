package rx;

import app.rx.disposables.Disposable;

/**
 * Receives a single result: onSubscribe first, then either onSuccess or onError.
 */
public interface ResultObserver {
    void onSubscribe(Disposable disposable);

    void onSuccess(Object result);

    void onError(Throwable error);
}
