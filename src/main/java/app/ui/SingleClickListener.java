/*
 * Click listener that ignores clicks while a static blocked flag is set. A click that passes sets
 * the flag, posts unblockTask to run after 500 ms, then calls onSingleClick2.
 */
package app.ui;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.emoji2.text.p_2;

public abstract class SingleClickListener implements View.OnClickListener {

    public static final Handler handler = new Handler();
    /**
     * Static, so the flag is shared by every instance: a click on one view blocks clicks on all of
     * them.
     */
    public static Boolean blocked = Boolean.FALSE;
    public static final p_2 unblockTask = new p_2(1);

    @Override
    public final void onClick(View v) {
        if (SingleClickListener.blocked) {
            Log.w("Popcorn_OnSingleClickListener", "Blocked");
            return;
        }
        SingleClickListener.blocked = Boolean.TRUE;
        handler.postDelayed(unblockTask, 500);
        onSingleClick2(v);
    }

    public abstract void onSingleClick2(View view);
}
