/*
 * Runs one of four click actions on the about screen, chosen by the mode given to the constructor.
 * Mode 0 opens the system app-details settings page for this application, and mode 2 opens the
 * same page for a fixed other package. Mode 1 either starts an update flow in an external package
 * or asks the activity to run an update check first. Every other mode shows a dialog with the open
 * source licence text read from the app's assets. The activity reference supplies strings, assets,
 * dialogs and activity starts for all four branches.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.ui.SingleClickListener;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyBudsActivity;
import com.samsung.accessory.popcornmgr.R;

import app.broadcast.AlertDialogBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class AboutClickListener extends SingleClickListener {
    /**
     * Selects the branch in onSingleClick2: 0, 1 and 2 have their own cases, and any other value
     * falls to the licence dialog.
     */
    public final int mode;
    public final AboutGalaxyBudsActivity activity;

    @Override
    public final void onSingleClick2(final View view) {
        // The default label comes first in the source, but Java matches case labels by value, so
        // only modes other than 0, 1 and 2 reach it.
        switch (this.mode) {
            default: {
                // Shows the open source licenses read from the bundled asset file
                e_2.r("Popcorn_AboutGalaxyBudsActivity", "alertDialog");
                final AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
                builder.setTitle(this.activity.getString(R.string.legal_info_open_source_licenses));
                final AssetManager assets = this.activity.getAssets();
                // Starts empty, so if the asset can't be opened or read, the dialog still shows,
                // with an empty message, instead of failing.
                String message = "";
                try {
                    final InputStream input = new BufferedInputStream(assets.open("Open_source_Announcement.txt"));
                    final ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // Copies one byte at a time into memory, with the buffered stream serving the
                    // single-byte reads. Decoding waits until every byte is in, so a multi-byte
                    // character is never split across reads.
                    while (true) {
                        final int read = input.read();
                        if (read == -1) {
                            break;
                        }
                        output.write(read);
                    }
                    // Decodes with the platform default charset, so the text shows as written only
                    // if the asset uses that encoding.
                    message = new String(output.toByteArray(), Charset.defaultCharset());
                    input.close();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
                builder.setMessage(message);
                // The OK button gets a DialogClickListener with which 0, and that branch only
                // cancels the dialog.
                builder.setPositiveButton(R.string.ok, new DialogClickListener(0, this.activity));
                builder.setCancelable(true);
                builder.show();
                break;
            }
            case 1: {
                Log.i("Popcorn_AboutGalaxyBudsActivity", "onClick::app update");
                // When isUpdateCheckOk is false, the click starts a check instead, and a later
                // click can take the update path.
                if (this.activity.isUpdateCheckOk) {
                    popcorn.util.PopcornUtil.sendEvent2("2204", "237", null, null);
                    // A negative network type counts as no network: the network error dialog is
                    // shown and nothing is started.
                    if (feature.FeatureUtil.getActiveNetworkType() >= 0) {
                        // The connection state is read once and passed to the update screen as the
                        // connstatus extra.
                        final boolean b = Application.coreService.isConnected();
                        e_2.r("Popcorn_AboutGalaxyBudsActivity", "startUpdateModuleActivity(" + b + ")");
                        final Intent intent = new Intent();
                        intent.setPackage(popcorn.util.PopcornUtil.getUhmPackageName2());
                        intent.putExtra("connstatus", b);
                        intent.putExtra("isFromPlugin", true);
                        intent.addFlags(268435456);
                        intent.putExtra("isFromUpdateNotification", true);
                        try {
                            this.activity.startActivity(intent);
                        }
                        catch (ActivityNotFoundException ex) {
                            Log.e("Popcorn_AboutGalaxyBudsActivity", "can not find activity, intent[" + intent + "]");
                        }
                        this.activity.finish();
                        // Like finish above, this reset of the stored timer to 0 runs whether or
                        // not the start succeeded.
                        e_2.F0("preference_runtime_update_timer", 0L);
                        break;
                    }
                    this.activity.showNetworkErrorDialog();
                    break;
                }
                else {
                    this.activity.startUpdateCheck();
                    break;
                }
            }
            case 2: {
                this.activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:com.samsung.accessory.budsunitemgr")));
                break;
            }
            case 0: {
                // Takes the package name from the running application, so this opens this app's
                // own details page.
                this.activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:" + Application.instance.getPackageName())));
                break;
            }
        }
    }

    public AboutClickListener(final AboutGalaxyBudsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
