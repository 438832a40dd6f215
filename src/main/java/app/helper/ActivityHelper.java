package app.helper;

import android.view.View;

/**
 * What a checkbox row hands a click of its whole row to; a row without one flips its own box.
 */
public interface ActivityHelper extends View.OnClickListener {
}
