package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;

/**
 * Shows an action mode's menu as a platform menu.
 */
public class MenuAdapter extends MenuWrapperICS {
    public MenuAdapter(Context context, ActionMenu menu) {
        super(context, menu);
    }
}
