package setup;

import android.app.Activity;

import app.elnorel.DiagLogReporter;
import callback.ResultCallback;

/**
 * Hears whether the signed-in account's profile could be read for the under-14 check: on success
 * the terms go on through the reporter's first step, otherwise its second step verifies the age
 * on the web.
 */
public final class SetupHandler extends ResultCallback {
    public final DiagLogReporter reporter;

    public SetupHandler(DiagLogReporter reporter) {
        super(0);
        this.reporter = reporter;
    }

    @Override
    public void onError(String errorMessage) {
        Activity activity = (Activity) reporter.context;
        if (errorMessage == null) {
            activity.runOnUiThread(() -> ((ResultCallback) reporter.config).onError(null));
        } else {
            activity.runOnUiThread((Runnable) reporter.eventData);
        }
    }
}
