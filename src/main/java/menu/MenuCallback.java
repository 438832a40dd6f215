package menu;

import android.view.MenuItem;

/**
 * Told when an item of a menu is chosen and when the menu changes.
 */
public interface MenuCallback {

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuChanged(MenuModel menu);
}
