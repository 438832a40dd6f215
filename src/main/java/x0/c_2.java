package x0;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Listener of the home screen's drawer that is removed again when the drawer closes.
 */
public interface c_2 extends DrawerLayout.DrawerListener {
}
