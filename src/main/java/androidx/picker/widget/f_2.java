/*
 * Routes touch events by g: type 0 calls l() on a SeslDatePicker owner when a gesture ends with
 * ACTION_UP (1) or ACTION_CANCEL (3). Any other type, on ACTION_DOWN in an EditText, selects all
 * text and calls n0() on a g0_2 owner.
 */
package androidx.picker.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class f_2 implements View.OnTouchListener {
    public final int g;
    public final Object h;

    public f_2(int type, Object owner) {
        this.g = type;
        this.h = owner;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        switch (this.g) {
            case 0:
                if (event.getAction() == 1 || event.getAction() == 3) {
                    ((SeslDatePicker) this.h).l();
                    break;
                }
                break;
            default:
                if ((view instanceof EditText) && event.getActionMasked() == 0) {
                    ((EditText) view).selectAll();
                    ((g0_2) this.h).n0();
                    // Returning true consumes only that ACTION_DOWN. Type 0 and all other cases
                    // return false, so the view still handles the event.
                    handled = true;
                    break;
                }
                break;
        }
        return handled;
    }
}
