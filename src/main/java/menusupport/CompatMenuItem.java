package menusupport;

import androidx.core.internal.view.SupportMenuItem;

/**
 * A menu item of AppCompat's own menus.
 */
public interface CompatMenuItem extends SupportMenuItem {
}
