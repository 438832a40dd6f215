/*
 * Holds one OnChangeListener and notifies it when it is replaced while started; setCallback waits
 * on this object while busy is true, then swaps the listener under the lock.
 */
package app.support;

public final class CallbackSlot {
    public boolean busy;
    public OnChangeListener callback;
    public boolean started;

    public final void setCallback(OnChangeListener onChangeListener) {
        synchronized (this) {
            // An InterruptedException is ignored and the loop waits again, so the method goes on
            // only once busy is false.
            while (this.busy) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            if (this.callback == onChangeListener) {
                return;
            }
            this.callback = onChangeListener;
            // A null listener, or any listener set before started is true, is stored without a
            // call to onChanged.
            if (!this.started || onChangeListener == null) {
                return;
            }
        }
        // Notified outside the lock
        onChangeListener.onChanged();
    }
}
