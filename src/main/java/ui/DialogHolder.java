package ui;

import android.view.View;

/**
 * A dialog's root view with its controller, kept for the padding update that follows a turn of
 * the screen.
 */
public final class DialogHolder {
    public final DialogController controller;
    public final View rootView;

    public DialogHolder(DialogController controller, View rootView) {
        this.controller = controller;
        this.rootView = rootView;
    }
}
