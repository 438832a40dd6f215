/*
 * Dispatches on kind. Kinds 6 and 7 start another app by package name through launch. Kind 8 and
 * every other kind act on the owner screen's buttons and send a request through
 * Application.coreService, and do nothing unless it is connected.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDeviceInfoActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDumpLogActivity;
import com.samsung.accessory.popcornmgr.R;

import app.fota.message.MsgDeviceInfoRequest;

/**
 * Click listener of the about and verification screens, keyed by kind: 6 opens the Buds app, 7 the
 * wearable manager app (both from their title), 8 asks the earbuds for their debug data and 9
 * starts a device log session. The request buttons stay dimmed until the answer arrives.
 */
public final class IdClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public IdClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The owner's type depends on kind: a Context for 6 and 7, a
        // VerificationDeviceInfoActivity for 8 and a VerificationDumpLogActivity for any other
        // kind, otherwise the cast throws.
        switch (this.kind) {
            case 6:
                launch((Context) this.owner, "com.samsung.accessory.budsunitemgr");
                return;
            case 7:
                launch((Context) this.owner, popcorn.util.PopcornUtil.getUhmPackageName2());
                return;
            case 8: {
                VerificationDeviceInfoActivity activity = (VerificationDeviceInfoActivity) this.owner;
                // Without a connection the button stays enabled and nothing is sent.
                if (!Application.coreService.isConnected()) {
                    return;
                }
                activity.requestButton.setAlpha(0.4f);
                activity.requestButton.setEnabled(false);
                Application.coreService.sendMessage(new MsgDeviceInfoRequest());
                return;
            }
            // Any kind other than 6, 7 and 8 lands here, not only 9.
            default: {
                VerificationDumpLogActivity activity = (VerificationDumpLogActivity) this.owner;
                if (!Application.coreService.isConnected()) {
                    return;
                }
                activity.startButton.setAlpha(0.4f);
                activity.startButton.setEnabled(false);
                // The status text is stored on the activity as well as shown, so the screen keeps
                // the current state.
                activity.dumpStatusText = "request";
                ((TextView) activity.findViewById(R.id.layout_device_info_data)).setText(activity.dumpStatusText);
                Application.coreService.deviceLogManager.startLogging();
            }
        }
    }

    private static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage gives null when the package is absent or has no launcher
        // entry, so the app is only logged and nothing starts.
        if (intent == null) {
            Log.w("Popcorn_IdClickListener", "not installed : " + packageName);
            return;
        }
        context.startActivity(intent);
    }
}
