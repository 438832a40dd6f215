/*
 * Broadcast receiver whose integer type picks both the intents it registers for and how it reacts
 * to them. Type 0 listens for the accessory manager's ready action and for bond-state changes,
 * logs each one and reads EventReceivers.DEFAULT_ID. Any other type listens for locale changes and
 * reinitializes the search database through SearchUtil. addFilter and onReceive switch on the same
 * field, so a new type value has to be handled in both.
 */
package app.device2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.bluetooth.CommonUtils;
import app.command.FragmentUtils;
import app.popcorn.live.SearchUtil;
import app.util.FilterableReceiver;

public final class AppEventReceiver extends FilterableReceiver {
    public final int type;

    @Override
    public final void addFilter(IntentFilter intentFilter) {
        // Only 0 is singled out; every other value, negatives included, takes the locale branch.
        switch(this.type){
            case 0: {
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY");
                intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                return;
            }
            default: {
                intentFilter.addAction("android.intent.action.LOCALE_CHANGED");
                return;
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch(this.type){
            case 0: {
                String action = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_ManufacturerDataUpdater");
                // Reading the field makes sure EventReceivers is initialized
                if (!action.equals("com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY")) {
                    if (action.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")
                            && intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE)
                            == 12) {
                        int id = EventReceivers.DEFAULT_ID;
                    }
                } else {
                    int id = EventReceivers.DEFAULT_ID;
                }
                return;
            }
            default: {
                CommonUtils.logInfo("Popcorn_SearchUtil", "onReceive() : " + intent.getAction());
                // Only the locale action does any work; other actions just return after being
                // logged.
                switch(intent.getAction()){
                    case "android.intent.action.LOCALE_CHANGED":{
                        // The database is rebuilt with the receiving context.
                        SearchUtil.initializeSearchDB(context);
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
        }
    }

    public AppEventReceiver(int type) {
        this.type = type;
    }
}
