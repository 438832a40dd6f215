package span;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

/**
 * A link inside a guide text. Kind 2 sits in the incoming call guide of the read-out detail
 * screen and opens the phone's call settings, where caller names are set to be read aloud.
 */
public final class ActionSpan extends ClickableSpan {
    public final int kind;
    public final Activity activity;

    public ActionSpan(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        try {
            activity.startActivity(new Intent(TelecomManager.ACTION_SHOW_CALL_SETTINGS));
        } catch (ActivityNotFoundException e) {
            Log.w("Popcorn_ActionSpan", "no call settings : " + e);
        }
    }
}
