package parentalcare;

import android.app.Activity;
import android.content.DialogInterface;

import app.elnorel.DiagLogReporter;

/**
 * Cancel (kind 0) of the under-14 dialog: the waiting progress of the process stops and the
 * dialog closes.
 */
public final class ReporterClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DiagLogReporter reporter;

    public ReporterClickListener(int kind, DiagLogReporter reporter) {
        this.kind = kind;
        this.reporter = reporter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Runnable stopProgress = (Runnable) reporter.callback;
        if (stopProgress != null) {
            ((Activity) reporter.activity).runOnUiThread(stopProgress);
        }
        dialog.dismiss();
    }
}
