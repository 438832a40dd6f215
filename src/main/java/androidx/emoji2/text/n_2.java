package androidx.emoji2.text;

import android.widget.TextView;

import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;

import java.util.List;

/**
 * Shows the settings screen's account hints one after another in the anchor text view, one every
 * two seconds (a guess: the code names no interval) while the screen lives; retryCount on the
 * screen counts the hints shown so far.
 */
public final class n_2 implements Runnable {
    public final SettingsActivity activity;
    public final TextView anchor;
    public final List<String> hints;
    public final int kind;

    public n_2(SettingsActivity activity, TextView anchor, List<String> hints, int kind) {
        this.activity = activity;
        this.anchor = anchor;
        this.hints = hints;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (hints.isEmpty() || activity.isDestroyed()) {
            return;
        }
        anchor.setText(hints.get(activity.retryCount % hints.size()));
        activity.retryCount++;
        activity.hintHandler.postDelayed(this, 2000L);
    }
}
