package n0;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

/**
 * Unhandled-key dispatch for views below API 28, where the platform has no such listeners: the
 * key goes to the listeners added with ViewCompat.addOnUnhandledKeyEventListener.
 */
public final class b1_2 {

    /** Offers the key to the view's hierarchy, deepest views first; true once one consumes it. */
    public static boolean c(View view, KeyEvent keyEvent) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (c(group.getChildAt(i), keyEvent)) {
                    return true;
                }
            }
        }
        return dispatch(view, keyEvent);
    }

    /** Hands the key to the listeners of this one view. */
    public static boolean dispatch(View view, KeyEvent keyEvent) {
        Object listeners = view.getTag(androidx.core.R.id.tag_unhandled_key_listeners);
        if (listeners instanceof ArrayList) {
            ArrayList list = (ArrayList) listeners;
            for (int i = list.size() - 1; i >= 0; i--) {
                if (((ViewCompat.OnUnhandledKeyEventListenerCompat) list.get(i)).onUnhandledKeyEvent(view, keyEvent)) {
                    return true;
                }
            }
        }
        return false;
    }
}
