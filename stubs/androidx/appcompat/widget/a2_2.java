package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for a SESL widget (Samsung's appcompat, not served) that refreshes its drawable state
 * later: r holds what the pending refresh waits on, and the refresh clears it and redraws.
 */
public class a2_2 extends View {
    public Object r;

    public a2_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
