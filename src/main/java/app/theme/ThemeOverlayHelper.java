/*
 * Builds the context a Material component inflates with. It reads materialThemeOverlay from the
 * view attributes or default style, and returns the given context unchanged when no overlay is set
 * or the same overlay is already wrapped. Otherwise it wraps the context with that overlay and
 * then re-applies the view's own android:theme or app:theme on top, so a theme set on the view
 * still wins over the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayHelper {
    public static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, androidx.appcompat.R.attr.theme};
    public static final int[] MATERIAL_OVERLAY_ATTRS = new int[]{com.google.android.material.R.attr.materialThemeOverlay};

    // Wraps the context with its materialThemeOverlay unless that overlay is already applied.
    public static Context createOverlayContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // A resource id of 0 means no overlay was set anywhere in the lookup.
        int materialThemeOverlay = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();

        // A wrapper with the same theme id means the overlay was already applied once. Returning
        // early avoids stacking a second identical wrapper.
        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) &&
                ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlay;
        if (materialThemeOverlay == 0 || alreadyWrapped) {
            return context;
        }
        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, materialThemeOverlay);

        // Only attrs are read here, with no default style, so only themes written on the view
        // itself count.
        TypedArray themeArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int theme = themeArray.getResourceId(0, 0);
        int appTheme = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme (index 0) takes precedence over app:theme (index 1). For example, if both
        // are set, only the android one is applied. force=true lets its values override those from
        // the overlay.
        theme = theme != 0 ? theme : appTheme;
        if (theme != 0) {
            wrappedContext.getTheme().applyStyle(theme, true);
        }
        return wrappedContext;
    }
}
