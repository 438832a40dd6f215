package n0;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Per-view record of unhandled key events below API 28: which view captured each key code, and
 * the last event seen, so each event is handled once.
 */
public final class a1_2 {

    /** Views that captured a key, by key code. */
    public SparseArray<WeakReference<View>> b;
    /** The last event seen. */
    public WeakReference<KeyEvent> c;

    /**
     * Hands the last event to the unhandled-key listeners of a view that captured its key.
     */
    public static void b(View view) {
        Object manager = view.getTag(ids.ViewTags.tag_unhandled_key_event_manager);
        if (manager instanceof a1_2) {
            WeakReference<KeyEvent> last = ((a1_2) manager).c;
            KeyEvent keyEvent = last != null ? last.get() : null;
            if (keyEvent != null) {
                b1_2.dispatch(view, keyEvent);
            }
        }
    }
}
