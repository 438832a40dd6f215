package swipe;

import android.view.View;

/**
 * Told when a view was swiped away.
 */
public interface DismissListener {
    void onDismiss(View view);
}
