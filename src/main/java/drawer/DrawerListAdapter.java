package drawer;

import android.app.Activity;
import android.widget.BaseAdapter;

/**
 * List adapter of the home drawer. It keeps the activity that hosts the drawer, so the rows'
 * connect button can reach it.
 */
public abstract class DrawerListAdapter extends BaseAdapter {
    public final Activity activity;

    public DrawerListAdapter(Activity activity) {
        this.activity = activity;
    }
}
