/*
 * Receives the outcome of a CompanionDeviceManager association request and reports it to an
 * optional listener. When a device is found, it logs the formatted name and launches the system
 * chooser from the activity with CompanionDeviceUtil.REQUEST_CODE. On failure, it logs the message
 * and passes it on. The listener gets null for success and an error string otherwise.
 */
package app.util;

import android.app.Activity;
import android.companion.CompanionDeviceManager;
import android.content.IntentSender;

import callback.AssociationResultListener;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.common.util.CompanionDeviceUtil;
import com.samsung.accessory.hearablemgr.module.home.HomeErrorCallback;

public final class CompanionCallback extends CompanionDeviceManager.Callback {
    public final String name;
    public final Activity activity;
    public final AssociationResultListener callback;

    // Launches the system pairing dialog; the listener gets null on success or the error text.
    @Override
    public final void onDeviceFound(IntentSender sender) {
        e_2.r("Popcorn_CompanionDeviceUtil",
                "onDeviceFound(" + DeviceAddressUtils.formatAddress(name) + " )");
        try {
            activity.startIntentSenderForResult(sender, CompanionDeviceUtil.REQUEST_CODE, null, 0, 0, 0);
            AssociationResultListener cb = callback;
            if (cb != null) {
                // Null here means only that the dialog was launched. The user's choice arrives
                // later through the activity's result for REQUEST_CODE.
                cb.onResult(null);
            }
        } catch (IntentSender.SendIntentException exception) {
            AssociationResultListener cb = callback;
            if (cb != null) {
                cb.onResult(exception.toString());
            }
        }
    }

    @Override
    public final void onFailure(CharSequence msg) {
        e_2.r("Popcorn_CompanionDeviceUtil",
                "onFailure(" + DeviceAddressUtils.formatAddress(name) + " ) : " + msg.toString());
        AssociationResultListener cb = callback;
        if (cb != null) {
            cb.onResult(msg.toString());
        }
    }

    public CompanionCallback(Activity activity, HomeErrorCallback callback, String name) {
        this.name = name;
        this.activity = activity;
        this.callback = callback;
    }
}
