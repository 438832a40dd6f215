package insets;

import android.view.View;

/**
 * Applies window insets to a view and returns them for the views below.
 */
public interface InsetsListener {
    InsetsConsumer onApplyWindowInsets(View view, InsetsConsumer insets);
}
