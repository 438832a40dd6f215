/*
 * Relays broadcasts to a TouchpadActivity, where action chooses the handling. Action 0 reacts to
 * package broadcasts while the core service's connection state is 2. Any other action reacts to
 * core service status updates and touchpad lock updates.
 */
package app.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.command.FragmentUtils;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.TouchpadActivity;

public final class TouchpadReceiver extends BroadcastReceiver {
    public final int action;
    public final TouchpadActivity activity;

    public TouchpadReceiver(TouchpadActivity touchpadActivity, int action) {
        this.action = action;
        this.activity = touchpadActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        TouchpadActivity touchpadActivity = this.activity;
        switch (this.action) {
            case 0:
                // Runs handlePackageChange when the intent has no data or names a package other
                // than this app; for a package URI the scheme-specific part is the package name,
                // so a broadcast about this app itself is ignored.
                if (Application.coreService.getConnectionState() == 2 && (intent.getData() == null || !intent.getData().getSchemeSpecificPart().equals(Application.instance.getPackageName()))) {
                    int requestCode = TouchpadActivity.requestCode;
                    touchpadActivity.handlePackageChange();
                    return;
                }
                return;
            default:
                // logIntentAction logs the action and returns it for matching; an action that
                // matches neither string below is ignored.
                String action = FragmentUtils.logIntentAction(intent, new StringBuilder("onReceive() : "), "Popcorn_TouchpadActivity");
                if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")) {
                    int requestCode = TouchpadActivity.requestCode;
                    touchpadActivity.updateStatus();
                    return;
                }
                if (action.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED")) {
                    // The flag is raised only around setChecked, so code that checks
                    // suppressCheckedChange can tell this change came from the broadcast; it is
                    // cleared right after.
                    touchpadActivity.suppressCheckedChange = true;
                    touchpadActivity.getLockSwitch().setChecked(touchpadActivity.getOptions().touchpadLocked);
                    touchpadActivity.suppressCheckedChange = false;
                    return;
                }
                return;
        }
    }
}
