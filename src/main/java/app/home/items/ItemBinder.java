/*
 * Callback pair for list rows: bind sets up a view, release is the teardown hook.
 */
package app.home.items;

import android.view.View;

public interface ItemBinder {
    void bind(View view);

    void release();
}
