package sesl.material;

import android.view.View;

import swipe.DismissListener;

/**
 * Stand-in for the swipe-to-dismiss behaviour of Samsung's SESL material fork, which is not
 * served: the material behaviour with its settings open to the app's accessibility action.
 */
public class SwipeDismissBehavior<V extends View> extends com.google.android.material.behavior.SwipeDismissBehavior<V> {

    public DismissListener b;
    /** Swipe direction: 0 start to end, 1 end to start, 2 either. */
    public int d = 2;
    /** Swipe distances, as parts of the width, where fading starts and ends. */
    public float f = 0.0f;
    public float g = 0.5f;

    public boolean t(View view) {
        return canSwipeDismissView(view);
    }
}
