/*
 * Single-method contract for releasing a resource; composites call it on their children.
 */
package app.rx.disposables;

public interface Disposable {
    void dispose();
}
