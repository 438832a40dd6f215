/*
 * Clickable text span that sends each click to the SingleClickListener given at construction, so a
 * text link shares that listener's handling.
 */
package app.popcorn.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.SingleClickListener;

public final class ListenerClickableSpan extends ClickableSpan {
    public final View.OnClickListener listener;

    public ListenerClickableSpan(SingleClickListener singleClickListener) {
        this.listener = singleClickListener;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
