/*
 * Shows the stored text as a toast on the application context when run. Both switch branches call
 * makeText with duration 1 (Toast.LENGTH_LONG), so kind does not change the result.
 */
package app.fota.message;

import android.widget.Toast;

import com.samsung.accessory.hearablemgr.Application;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final String text;

    @Override
    public final void run() {
        int kind = this.kind;
        String text = this.text;

        switch (kind) {
            case 0:
                Toast.makeText(Application.instance, text, 1).show();
                return;
            default:
                Toast.makeText(Application.instance, text, 1).show();
        }
    }

    public ToastRunnable(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }
}
