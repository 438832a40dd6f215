package app.searchresult;

import android.view.MotionEvent;
import android.view.View;

import app.bluetooth.CommonUtils;

/**
 * Watches touches on the clear (kind 0) and voice (kind 1) buttons of the search field. It only
 * notes them and lets the touch go on, so the buttons still do their own work.
 */
public final class SearchTouchListener implements View.OnTouchListener {
    public final int kind;

    public SearchTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CommonUtils.logInfoSearch("Popcorn_SearchResultActivity", (kind == 0 ? "close" : "voice") + " button touched");
        }
        return false;
    }
}
