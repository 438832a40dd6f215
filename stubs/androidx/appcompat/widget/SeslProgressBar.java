package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for Samsung's SESL progress bar, which no served library holds: the platform
 * ProgressBar does the drawing and keeps the progress.
 */
public class SeslProgressBar extends ProgressBar {
    /** The animated drawable of the spinning look, started once the bar is shown. */
    public Drawable I;

    public SeslProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
