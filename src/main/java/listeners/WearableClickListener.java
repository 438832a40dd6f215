/*
 * Handles taps on the about-wearable screen, one listener per button, with its mode fixed at
 * construction; onClick branches on it to open a system app-details page, hand off to the wearable
 * manager for an update, or show license text read from the app's assets.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.popcornmgr.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Click handler of the about-wearable screen: 0 opens this app's settings page, 1 starts the
 * update (or checks again when the last check failed), 2 opens the settings page of the wearable
 * manager and any other value shows the open source licenses.
 */
public final class WearableClickListener implements View.OnClickListener {
    public final AboutGalaxyWearableActivity activity;
    public final int mode;

    public WearableClickListener(AboutGalaxyWearableActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                openAppDetails(Application.instance.getPackageName());
                return;
            case 1:
                // The flag is the activity's own result of its last update check; while it is
                // false the tap only starts a new check and sends nothing to the manager.
                if (!this.activity.isUpdateCheckOk) {
                    this.activity.startUpdateCheck();
                    return;
                }
                popcorn.util.PopcornUtil.sendEvent2("2204", "237", null, null);
                // The intent names only the manager's package, so the system picks the matching
                // activity there; the extras pass the connection state and say it was opened from
                // the plug-in as if from an update notification.
                Intent intent = new Intent();
                intent.setPackage(popcorn.util.PopcornUtil.getUhmPackageName2());
                intent.putExtra("connstatus", Application.coreService.isConnected());
                intent.putExtra("isFromPlugin", true);
                intent.putExtra("isFromUpdateNotification", true);
                // NEW_TASK starts the manager's screen in its own task instead of on this screen's
                // back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    this.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("Popcorn_AboutGalaxyWearableActivity", "can not find activity, intent[" + intent + "]");
                }
                return;
            case 2:
                openAppDetails(popcorn.util.PopcornUtil.getUhmPackageName2());
                return;
            default:
                String message = "";
                try (InputStream input = this.activity.getAssets().open("Open_source_Announcement.txt")) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = input.read(buffer)) != -1; ) {
                        output.write(buffer, 0, n);
                    }
                    // The text is set only after the whole asset is read, so on a read error the
                    // dialog still opens, but with no message.
                    message = new String(output.toByteArray(), Charset.defaultCharset());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                new AlertDialog.Builder(this.activity)
                        .setTitle(R.string.legal_info_open_source_licenses)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok, null)
                        .show();
        }
    }

    private void openAppDetails(String packageName) {
        // Opens the system settings page of the given package through a package: URI.
        this.activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                .setData(Uri.parse("package:" + packageName)));
    }
}
