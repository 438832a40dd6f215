/*
 * Static helpers used by separate parts of the app: merging two lists, logging under a fixed tag
 * with an optional prefix object, averaging a bitmap's colour in HSV over sample rectangles,
 * loading drawables against a theme with fallbacks, and calling platform text and button methods
 * found by reflection. The log helpers and initLogger share logger and logPrefix. Until initLogger
 * stores a logger, every log call goes straight to android.util.Log under the plain tag. Drawable
 * loading relies on themeApiAvailable, which is switched off for the rest of the process once the
 * themed path hits a missing class.
 */
package app.support2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import app.command.FragmentUtils;
import app.popcorn.live.Callback;

import collection.CompactSet;

import com.google.gson.internal.g_2;
import com.google.gson.internal.h_2;

import compat.SharedState;

import drawable.ContextDrawables;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import popcorn.util.PopcornHelper;

import resources.ThemedResources;
import resources.ThreadCache;

import tasks.ContextTask;

import theme.ThemedContextWrapper;

public abstract class AppUtils {

    public static boolean enabled = false;
    /**
     * Volatile so that a switch-off made on one thread is seen by other threads; nothing here sets
     * it back to true.
     */
    public static volatile boolean themeApiAvailable = true;
    public static String logPrefix = "";
    public static h_2 logger = null;
    public static final g_2 closedEmptyState = new g_2(2, "CLOSED_EMPTY");

    /**
     * Returns the other input itself when one is null, and null when both are. Otherwise it
     * returns a new ArrayList built from a CompactSet sized for both lists, with list1 added
     * before list2.
     */
    public static List mergeLists(ArrayList list1, ArrayList list2) {
        if (list1 == null) {
            return list2;
        }
        if (list2 == null) {
            return list1;
        }
        int size = list1.size();
        CompactSet merged = new CompactSet(list2.size() + size);
        merged.addAll(list1);
        merged.addAll(list2);
        return new ArrayList(merged);
    }

    public static void logDebug(String msg) {
        if (logger == null) {
            Log.d("DIAGMON_SDK", msg);
            return;
        }
        // When a logger is present, its g value is appended to the tag. If that step throws, only
        // the exception message is logged as an error and msg is dropped.
        try {
            logger.a(logPrefix);
            Log.d("DIAGMON_SDK" + logger.g, msg);
        } catch (Exception e) {
            Log.e("DIAGMON_SDK", e.getMessage());
        }
    }

    public static void logInfo(String msg) {
        if (logger == null) {
            Log.i("DIAGMON_SDK", msg);
            return;
        }
        try {
            logger.a(logPrefix);
            Log.i("DIAGMON_SDK" + logger.g, msg);
        } catch (Exception e) {
            Log.e("DIAGMON_SDK", e.getMessage());
        }
    }

    public static void logWarning(String msg) {
        if (logger == null) {
            Log.w("DIAGMON_SDK", msg);
            return;
        }
        try {
            logger.a(logPrefix);
            Log.w("DIAGMON_SDK" + logger.g, msg);
        } catch (Exception e) {
            Log.e("DIAGMON_SDK", e.getMessage());
        }
    }

    // Short names other callers use for the log helpers above.

    public static void info(String msg) {
        logInfo(msg);
    }

    public static void warn(String msg) {
        logWarning(msg);
    }

    public static void error(String msg) {
        logError(msg);
    }

    /** Shows the message through the app's single snackbar. */
    public static void showSnackbar(android.app.Activity activity, String message, int duration) {
        // The fully qualified name is needed because the target class has the same simple name as
        // this one.
        app.util2.AppUtils.showSnackbar(activity, message, duration);
    }

    public static void logError(String msg) {
        if (logger == null) {
            Log.e("DIAGMON_SDK", msg);
            return;
        }
        try {
            logger.a(logPrefix);
            Log.e("DIAGMON_SDK" + logger.g, msg);
        } catch (Exception e) {
            Log.e("DIAGMON_SDK", e.getMessage());
        }
    }

    /**
     * Returns the mean hue, saturation and value over pixels sampled on a grid inside each
     * rectangle. Returns null if anything throws, for example a rectangle that reaches past the
     * bitmap.
     */
    public static float[] averageHsvColor(Bitmap bitmap, Rect[] rectArr) {
        float minSide;
        float[] hsv = new float[3];
        float[] average = new float[3];
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width > height) {
                minSide = (float) height;
            } else {
                minSide = (float) width;
            }
            // Sample roughly every hundredth of the shorter side
            int step = (int) (minSide / 100.0f);
            // When the short side is under 100 pixels the division gives 0, so the step becomes 1
            // and every pixel is sampled; a 1080 by 2340 bitmap gives step 10.
            if (step <= 0) {
                step = 1;
            }
            int length = rectArr.length;
            int index = 0;
            float hueSum = 0.0f;
            float saturationSum = 0.0f;
            float valueSum = 0.0f;
            int count = 0;
            while (index < length) {
                Rect rect = rectArr[index];
                int x = rect.left;
                int right = rect.right;
                int top = rect.top;
                int bottom = rect.bottom;
                while (x < right) {
                    // The grid starts at left and top, and right and bottom are excluded.
                    for (int y = top; y < bottom; y += step) {
                        Color.colorToHSV(bitmap.getPixel(x, y), hsv);
                        hueSum += hsv[0];
                        saturationSum += hsv[1];
                        valueSum += hsv[2];
                        count++;
                    }
                    x += step;
                }
                index++;
            }
            // If no pixel was sampled, as with an empty rectangle array, count is 0 and float
            // division puts NaN in all three slots instead of throwing.
            average[0] = hueSum / ((float) count);
            average[1] = saturationSum / ((float) count);
            average[2] = valueSum / ((float) count);
            return average;
        } catch (Exception exc) {
            Log.e("Popcorn_WallpaperColorManager", "Exception = " + exc);
            return null;
        }
    }

    /**
     * Tries the themed path first while themeApiAvailable holds. Otherwise it falls back to
     * context2's resources with the given theme, or context2's own theme when none is given.
     */
    public static Drawable loadDrawable(Context context, Context context2, int i, Resources.Theme theme) {
        Resources.Theme theme2;
        try {
            if (themeApiAvailable) {
                return getThemedDrawable(context2, i, theme);
            }
        } catch (NoClassDefFoundError unused) {
            themeApiAvailable = false;
        } catch (IllegalStateException e) {
            // For the app's own package the exception propagates; for another package the drawable
            // is loaded from context2 directly.
            if (context.getPackageName().equals(context2.getPackageName())) {
                throw e;
            }
            Object state = SharedState.value;
            return ContextDrawables.load(context2, i);
        } catch (Resources.NotFoundException ignored) {
        }
        if (theme == null) {
            theme2 = context2.getTheme();
        } else {
            theme2 = theme;
        }
        Resources resources = context2.getResources();
        ThreadLocal threadLocal = ThreadCache.local;
        return ThemedResources.getDrawable(resources, i, theme2);
    }

    public static ArrayList copyItems(ArrayList items) {
        // A null input returns null, and an empty list gives a new empty list.
        if (items == null) {
            return null;
        }
        ArrayList copy = new ArrayList(items.size());
        Iterator iterator = items.iterator();
        // Any element makes the copy fail
        while (iterator.hasNext()) {
            FragmentUtils.requireNullObject(iterator.next());
            throw null;
        }
        return copy;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this needs a thread that has one; the
     * task runs later on that thread, not inside this call.
     */
    public static synchronized void scheduleInit(Context context) {
        new Handler().post(new ContextTask(context, 2));
    }

    /**
     * Sets logger and logPrefix only once. Later calls, a null context or an empty prefix leave
     * both unchanged.
     */
    public static void initLogger(Context context, String prefix) {
        try {
            h_2 current = logger;
            if (current == null && context != null && !TextUtils.isEmpty(prefix)) {
                logPrefix = prefix;
                logger = new h_2();
            }
        } catch (Exception e) {
            Log.e("DIAGMON_SDK", e.getMessage());
        }
    }

    /**
     * With a theme, the context is wrapped so the drawable resolves against that theme and its
     * resources' configuration; without one, the context is used unchanged.
     */
    public static Drawable getThemedDrawable(Context context, int i, Resources.Theme theme) {
        if (theme != null) {
            ThemedContextWrapper wrapper = new ThemedContextWrapper(context, theme);
            wrapper.applyConfiguration(theme.getResources().getConfiguration());
            context = wrapper;
        }
        return PopcornHelper.loadDrawable(context, i);
    }

    // Calls the platform's prefix-char lookup through reflection; null if the call gives no char array
    public static char[] getPrefixChar(TextPaint paint, String text, char[] chars) {
        // From API 29 the method is looked up under its hidden_ prefixed name through
        // findHiddenMethod; earlier releases use the plain name.
        int sdk = Build.VERSION.SDK_INT;
        Class charArrayClass = char[].class;
        Method method;
        if (sdk >= 29) {
            method = Callback.findHiddenMethod(TextUtils.class, "hidden_semGetPrefixCharForSpan", TextPaint.class, CharSequence.class, charArrayClass);
        } else {
            method = Callback.findMethod(TextUtils.class, "semGetPrefixCharForSpan", TextPaint.class, CharSequence.class, charArrayClass);
        }
        if (method != null) {
            Object result = Callback.invokeMethod(null, method, paint, text, chars);
            if (result instanceof char[]) {
                return (char[]) result;
            }
            return null;
        }
        // When no such method exists the result is an empty array, so callers can tell it apart
        // from the null returned for a call that yields no char array.
        return new char[0];
    }

    /**
     * Does nothing below API 26. The platform method receives the boolean z first and then the int
     * i, the reverse of this method's parameter order.
     */
    public static void applyButtonShape(int i, Button button, boolean z) {
        int sdk = Build.VERSION.SDK_INT;
        Method method;
        if (sdk >= 29) {
            method = Callback.findHiddenMethod(TextView.class, "hidden_semSetButtonShapeEnabled", Boolean.TYPE, Integer.TYPE);
        } else if (sdk >= 26) {
            method = Callback.findMethod(TextView.class, "semSetButtonShapeEnabled", Boolean.TYPE, Integer.TYPE);
        } else {
            method = null;
        }
        if (method != null) {
            Callback.invokeMethod(button, method, Boolean.valueOf(z), Integer.valueOf(i));
        }
    }

    /**
     * One-argument form of applyButtonShape, with the same API level rules.
     */
    public static void setButtonShape(TextView textView, boolean z) {
        int sdk = Build.VERSION.SDK_INT;
        Method method;
        if (sdk >= 29) {
            method = Callback.findHiddenMethod(TextView.class, "hidden_semSetButtonShapeEnabled", Boolean.TYPE);
        } else if (sdk >= 26) {
            method = Callback.findMethod(TextView.class, "semSetButtonShapeEnabled", Boolean.TYPE);
        } else {
            method = null;
        }
        if (method != null) {
            Callback.invokeMethod(textView, method, Boolean.valueOf(z));
        }
    }
}
