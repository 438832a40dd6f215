/*
 * Shows a web page's custom view (such as fullscreen video) on top of the whole activity window
 * and puts the window back when that view is hidden. onShowCustomView wraps the view in a black
 * FullscreenVideoLayout, adds it to the window's decor view at full size, saves the requested
 * orientation and turns fullscreen on. onHideCustomView undoes these steps and notifies the saved
 * callback. A non-null customView marks the custom view as showing, and while it is set any
 * further show request is refused at once.
 */
package app.listener;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public final class FullscreenChromeClient extends WebChromeClient {
    public final Activity activity;
    public final FrameLayout.LayoutParams containerLayoutParams;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FullscreenVideoLayout customViewContainer;
    public int originalOrientation;

    public FullscreenChromeClient(Activity activity) {
        // -1 is MATCH_PARENT for both width and height; this one params object sizes both the view
        // inside the container and the container inside the decor view.
        this.containerLayoutParams = new FrameLayout.LayoutParams(-1, -1);
        this.activity = activity;
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the window and hides or shows the navigation and status
     * bars through customView. It only reaches the view while customView is set, so show sets it
     * before calling here and hide calls here before clearing it.
     */
    public final void setFullscreen(boolean enabled) {
        Window win = this.activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (enabled) {
            winParams.flags |= bits;
            if (customView != null) {
                customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else {
            winParams.flags &= ~bits;
            if (customView != null) {
                customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        // getAttributes only returns the params; the flag change takes effect once they are
        // written back.
        win.setAttributes(winParams);
    }

    @Override // android.webkit.WebChromeClient
    public final void onHideCustomView() {
        // Nothing is showing, so there is nothing to remove or restore.
        if (customView == null) {
            return;
        }
        setFullscreen(false);
        // Assumes the decor view is a FrameLayout; the container added in onShowCustomView is
        // removed from it here.
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        // Tells the WebView the view is gone, after local state is cleared so a nested show
        // request is not refused.
        customViewCallback.onCustomViewHidden();
        activity.setRequestedOrientation(originalOrientation);
        super.onHideCustomView();
    }

    @Override // android.webkit.WebChromeClient
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A second view while one is showing is declined at once by reporting it hidden, so the
        // first view and its callback stay in place.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Saved before anything changes so onHideCustomView can restore the exact value.
        originalOrientation = activity.getRequestedOrientation();

        customViewContainer = new FullscreenVideoLayout(activity);
        customViewContainer.addView(view, containerLayoutParams);

        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.addView(customViewContainer, containerLayoutParams);

        customView = view;
        customViewCallback = callback;
        setFullscreen(true);
        super.onShowCustomView(view, callback);
    }
}
