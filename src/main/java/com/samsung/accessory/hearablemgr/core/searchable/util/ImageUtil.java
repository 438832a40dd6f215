package com.samsung.accessory.hearablemgr.core.searchable.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resolves the icon name stored in the search index to the app's drawable of that name.
 */
public class ImageUtil {
    private static final String TAG = "Popcorn_ImageUtil";

    /**
     * Returns null when the app has no drawable of that name.
     */
    public static Drawable getImageDrawable(Context context, String name) {
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (resId == 0) {
            SearchLog.w(TAG, "getImageDrawable no drawable : " + name);
            return null;
        }
        return ContextCompat.getDrawable(context, resId);
    }
}
