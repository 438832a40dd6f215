package k4;

import android.widget.AutoCompleteTextView;

/**
 * Stand-in for the text field's drop-down end icon of the material library (not public there): e
 * is the field whose list it opens, t shows the icon as open or closed, and j keeps the list's
 * last known state.
 */
public abstract class i_2 {
    public AutoCompleteTextView e;
    public boolean j;

    public abstract void t(boolean open);
}
