package app.popcorn;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.bluetooth.CommonUtils;

/**
 * Ends the press that SearchUtil.simulateButtonPress started: it sends an ACTION_CANCEL at the
 * view's centre so the view drops the pressed (highlighted) state it has been showing.
 */
public final class HighlightTask implements Runnable {
    private static final String TAG = "Popcorn_SearchUtil";

    /** The view to release; replaced on every simulated press. */
    public View view;

    @Override
    public void run() {
        View target = view;
        if (target == null) {
            CommonUtils.logError(TAG, "view is null HighlightTask");
            return;
        }
        try {
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL,
                    target.getWidth() / 2f, target.getHeight() / 2f, 0);
            target.dispatchTouchEvent(cancel);
            cancel.recycle();
        } catch (Exception e) {
            CommonUtils.logError(TAG, "HighlightTask exception: " + e.getMessage());
        }
    }
}
