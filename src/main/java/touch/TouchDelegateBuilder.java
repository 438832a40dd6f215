package touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A touch delegate for several children of one host: a touch inside a child's extended area goes
 * to that child, the first matching one in the order they were added.
 */
public final class TouchDelegateBuilder extends TouchDelegate {
    public static final int DEFAULT_FLAGS = 0;

    private final View mHost;
    private final ArrayList<TouchDelegate> mDelegates = new ArrayList<>();
    private final ArrayList<Rect> mAreas = new ArrayList<>();
    private TouchDelegate mTarget;

    public TouchDelegateBuilder(View host) {
        super(new Rect(), host);
        mHost = host;
    }

    /**
     * Returns a descendant's bounds in the coordinates of the given ancestor.
     */
    public static Rect getDescendantRect(ViewGroup ancestor, View descendant) {
        Rect rect = new Rect();
        descendant.getDrawingRect(rect);
        ancestor.offsetDescendantRectToMyCoords(descendant, rect);
        return rect;
    }

    public final void add(View child, TouchArea area) {
        Rect rect = child.getParent() == mHost || !(mHost instanceof ViewGroup)
            ? new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom())
            : getDescendantRect((ViewGroup) mHost, child);
        rect.set(rect.left - area.left, rect.top - area.top, rect.right + area.right, rect.bottom + area.bottom);
        mAreas.add(rect);
        mDelegates.add(new TouchDelegate(rect, child));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTarget = null;
            for (int index = 0; index < mAreas.size(); index++) {
                if (mAreas.get(index).contains((int) event.getX(), (int) event.getY())) {
                    mTarget = mDelegates.get(index);
                    break;
                }
            }
        }
        return mTarget != null && mTarget.onTouchEvent(event);
    }
}
