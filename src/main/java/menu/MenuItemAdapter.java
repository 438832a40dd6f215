package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import menusupport.CompatMenuItem;

/**
 * Shows an action mode's menu item as a platform menu item.
 */
public class MenuItemAdapter extends MenuItemWrapperICS {
    public MenuItemAdapter(Context context, CompatMenuItem item) {
        super(context, item);
    }
}
