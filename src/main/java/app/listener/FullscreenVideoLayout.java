/*
 * A FrameLayout with a black background, used to hold the fullscreen view that
 * FullscreenChromeClient shows.
 */
package app.listener;

import android.app.Activity;
import android.widget.FrameLayout;

import app.compat.ContextColors;
import app.device.Constants;

public final class FullscreenVideoLayout extends FrameLayout {
    public FullscreenVideoLayout(Activity context) {
        super(context);
        Object lock = Constants.lock;
        // Resolves the platform black color through ContextColors for this context.
        setBackgroundColor(ContextColors.getColor(context, android.R.color.black));
    }
}
