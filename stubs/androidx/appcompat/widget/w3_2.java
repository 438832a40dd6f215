package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the base of Samsung's SESL seek bar (not served): the platform SeekBar does the
 * dragging and drawing. The SESL look chosen with setMode (8 is the level-bar look) is only kept.
 */
public class w3_2 extends SeekBar {
    public int mode;

    public w3_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
