package i4;

import com.google.android.material.snackbar.Snackbar;

/**
 * The snackbar queue as the single-snackbar helper sees it: whether a message is still showing or
 * waiting to show.
 */
public final class n_2 {

    private static final n_2 instance = new n_2();

    /** Lock held while the queue is asked about a message. */
    public final Object a = new Object();

    public static n_2 b() {
        return instance;
    }

    /** True while the snackbar with this key is shown or queued. */
    public boolean c(Object key) {
        return key instanceof Snackbar && ((Snackbar) key).isShownOrQueued();
    }
}
