/*
 * Toggles the date picker's view type on click and starts the animator for the new state,
 * cancelling the opposite one if it is running.
 */
package androidx.picker.widget;

import android.animation.ObjectAnimator;
import android.view.View;

public final class g_2 implements View.OnClickListener {
    public final SeslDatePicker g;

    public g_2(SeslDatePicker seslDatePicker) {
        this.g = seslDatePicker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SeslDatePicker seslDatePicker = this.g;
        // (x + 1) % 2 flips between 0 and 1; for example, x of 1 requests type 0.
        seslDatePicker.setCurrentViewType((seslDatePicker.x + 1) % 2);
        ObjectAnimator o0 = seslDatePicker.o0;
        ObjectAnimator n0 = seslDatePicker.n0;
        // The branch reads x after the setter call. Cancelling the running opposite animator first
        // keeps the two animations from overlapping.
        if (seslDatePicker.x == 0) {
            if (o0.isRunning()) {
                o0.cancel();
            }
            n0.start();
        } else {
            if (n0.isRunning()) {
                n0.cancel();
            }
            o0.start();
        }
    }
}
