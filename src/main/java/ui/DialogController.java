package ui;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * What a dialog's layout pass needs from the dialog: its context and window, the view shown below
 * the buttons (extraView) and the orientation its paddings were last worked out for.
 */
public final class DialogController {
    public final Context context;
    public final Window window;
    public View extraView;
    public int lastOrientation;

    public DialogController(Context context, Window window) {
        this.context = context;
        this.window = window;
        this.lastOrientation = context.getResources().getConfiguration().orientation;
    }
}
