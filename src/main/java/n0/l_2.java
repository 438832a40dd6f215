package n0;

import android.view.KeyEvent;

/**
 * A window owner that can handle a key event itself, before the views see it.
 */
public interface l_2 {

    boolean g(KeyEvent keyEvent);
}
