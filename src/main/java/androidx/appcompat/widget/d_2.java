package androidx.appcompat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.s0_2;

/**
 * The settings button of the permission dialog: closes the dialog and opens the app's page of the
 * phone's settings, where the permissions can be granted.
 */
public final class d_2 implements View.OnClickListener {

    public final Dialog dialog;
    public final s0_2 launcher;

    public d_2(Dialog dialog, s0_2 launcher) {
        this.dialog = dialog;
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Activity activity = (Activity) launcher.b;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
