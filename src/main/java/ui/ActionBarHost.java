package ui;

import android.view.Menu;
import android.view.Window;

/**
 * An action bar drawn by a toolbar: its menu is filled by the window's callback whenever the menu
 * is rebuilt.
 */
public abstract class ActionBarHost {
    public Window.Callback windowCallback;

    /** The toolbar's menu, created on first use. */
    public abstract Menu obtainMenu();
}
