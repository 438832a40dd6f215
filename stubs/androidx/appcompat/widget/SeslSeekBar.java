package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for Samsung's SESL seek bar, which is not served: the SESL base seek bar w3_2, whose
 * change listener may be an h4_2.
 */
public class SeslSeekBar extends w3_2 {

    public SeslSeekBar(Context context) {
        super(context, null);
    }

    public SeslSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
