package disposal;

import app.rx.disposables.Disposable;

/**
 * Holds disposables so they can be released together.
 */
public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean delete(Disposable disposable);
}
