/*
 * Confirm-button listener for reset: it cancels the dialog and sends MsgEnabledState to the core
 * service. It then shows a progress dialog stored on the activity and schedules a delayed task on
 * the activity's main handler. dialogShowing and progressDialog are written directly onto the
 * activity's fields.
 */
package settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import app.fota.message.MsgEnabledState;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.popcornmgr.R;

public final class ResetConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 取消(隐藏)对话框
        dialog.cancel();
        Application.coreService.sendMessage(new MsgEnabledState());
        this.anchorView.getContext();
        SettingsActivity activity = this.activity;
        e_2.r("Popcorn_SettingsActivity", "resetProgressDialog");
        activity.dialogShowing = true;
        activity.progressDialog = new ProgressDialog(activity);
        String string = Application.instance.getString(R.string.reset_progress_dialog_message);
        activity.progressDialog.setMessage(string);
        // Not cancelable, so the back key cannot dismiss it; other code has to close it.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Horizontal);
        activity.progressDialog.show();
        SettingsActivity activity2 = this.activity;
        // 30000L ms is 30 seconds; after that delay the runnable built with 28 and the activity
        // runs on the main handler.
        activity2.mainHandler.postDelayed(new androidx.activity.e_2(28, activity2), 30000L);
    }

    public ResetConfirmListener(SettingsActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    public final View anchorView;
    public final SettingsActivity activity;
}
