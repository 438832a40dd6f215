package launcher;

import android.content.Context;

import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;

/**
 * Opens the screen behind a search result, through the search Navigator's intents.
 */
public abstract class ActivityLauncher extends Navigator {

    public static void startDetailActivity(Context context, Class activityClass, Navigator.IntentHandler handler) {
        startSearchActivity(context, activityClass, handler);
    }

    public static void startFragmentActivity(Context context, Class fragmentClass, boolean addNewTask) {
        startSearchFragment(context, fragmentClass, null, addNewTask);
    }

    /** Opens the page that holds the item and highlights it there. */
    public static void startHighlightActivity(Context context, Class activityClass, String clickId) {
        startSearchActivityWithClickID(context, activityClass, clickId);
    }
}
