package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The served ResourceManagerInternal (appcompat's drawable loader, which also inflates vector
 * drawables on old platforms) under its shrunk names: a gives the shared loader, c loads one.
 */
public final class u2_2 {
    private static final u2_2 INSTANCE = new u2_2();

    public static u2_2 a() {
        return INSTANCE;
    }

    public final Drawable c(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
