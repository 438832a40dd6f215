/*
 * A broadcast receiver base that records whether it is registered and lets subclasses add entries
 * to an IntentFilter.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public abstract class FilterableReceiver extends BroadcastReceiver {
    public boolean registered = false;

    public abstract void addFilter(IntentFilter intentFilter);
}
