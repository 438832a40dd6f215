package viewsupport;

import android.view.View;

/**
 * Applies window insets to a view and returns what is left of them.
 */
public interface InsetsConsumer {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
