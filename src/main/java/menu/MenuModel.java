package menu;

import android.view.Menu;

/**
 * A menu that can hold back its change notices while it is rebuilt.
 */
public interface MenuModel extends Menu {

    void stopDispatchingChanges();

    void startDispatchingChanges();
}
