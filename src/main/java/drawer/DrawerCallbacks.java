/*
 * Forwards each DrawerLayout listener callback to its counterpart with the suffix 2, so an
 * implementer writes only the four suffixed methods. The open and close callbacks drop the drawer
 * view.
 */
package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout listener whose callbacks arrive under the names the home screen implements.
 */
public interface DrawerCallbacks extends DrawerLayout.DrawerListener {
    void onDrawerClosed2();

    void onDrawerOpened2();

    void onDrawerSlide2(View drawer, float slideOffset);

    void onDrawerStateChanged2(int newState);

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
        onDrawerSlide2(drawerView, slideOffset);
    }

    @Override
    default void onDrawerOpened(View drawerView) {
        // The drawer view is not passed on, so this call alone does not tell which drawer opened.
        onDrawerOpened2();
    }

    @Override
    default void onDrawerClosed(View drawerView) {
        onDrawerClosed2();
    }

    @Override
    default void onDrawerStateChanged(int newState) {
        onDrawerStateChanged2(newState);
    }
}
