package app.popcorn.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.common.util.SetupWizardUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Shared helpers: the reflection lookups for platform methods and fields that only some phones
 * have (each gives null instead of throwing), argument checks, short toasts, and whether the app
 * is set up to work with the earbuds on its own.
 */
public final class Callback {
    private static final String TAG = "Popcorn_Callback";

    private Callback() {
    }

    /**
     * True once the setup wizard is done; before that, nothing connects to the earbuds by itself.
     */
    public static boolean isLiveEnabled() {
        return SetupWizardUtil.isDone();
    }

    public static boolean isEnabled() {
        return isLiveEnabled();
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * A search item's label: the app's string of that resource name, or the name itself when the
     * app has no such string.
     */
    public static String buildLabel(String labelSource) {
        Context context = com.samsung.accessory.hearablemgr.Application.getContext();
        int id = labelSource != null ? SearchUtil.getStringIdentifier(context, labelSource) : 0;
        return id != 0 ? context.getString(id) : labelSource;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (Throwable t) {
            android.util.Log.d(TAG, "findMethod() : " + clazz.getName() + "." + name + " : " + t);
            return null;
        }
    }

    public static Method findMethod(String className, String name, Class<?>... parameterTypes) {
        try {
            return findMethod(Class.forName(className), name, parameterTypes);
        } catch (Throwable t) {
            android.util.Log.d(TAG, "findMethod() : " + className + " : " + t);
            return null;
        }
    }

    /**
     * Also finds a method that is not public, and makes it callable.
     */
    public static Method findDeclaredMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            android.util.Log.d(TAG, "findDeclaredMethod() : " + clazz.getName() + "." + name + " : " + t);
            return null;
        }
    }

    public static Method findHiddenMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        return findDeclaredMethod(clazz, name, parameterTypes);
    }

    public static Field findField(String className, String name) {
        try {
            return Class.forName(className).getField(name);
        } catch (Throwable t) {
            android.util.Log.d(TAG, "findField() : " + className + "." + name + " : " + t);
            return null;
        }
    }

    public static Object getFieldValue(Object target, Field field) {
        try {
            return field.get(target);
        } catch (Throwable t) {
            android.util.Log.d(TAG, "getFieldValue() : " + field.getName() + " : " + t);
            return null;
        }
    }

    /**
     * null for a static method's target; a failing call gives null.
     */
    public static Object invokeMethod(Object target, Method method, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (Throwable t) {
            android.util.Log.d(TAG, "invokeMethod() : " + method.getName() + " : " + t);
            return null;
        }
    }

    public static Object invoke(Object target, Method method, Object... args) {
        return invokeMethod(target, method, args);
    }

    /**
     * Hands a routine screen's choice back to the routine app that opened it: the stored value
     * under the same "intent_params" extra the screen is opened with, and the text the routine
     * shows for it.
     */
    public static void sendResult(Activity activity, String label, String params) {
        Intent result = new Intent();
        result.putExtra("intent_params", params);
        result.putExtra("label_params", label);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }

    /**
     * The touchpad routine's value: the option of each side, and the name of an app option.
     */
    public static JsonObject buildParams(Integer left, Integer right, String leftName, String rightName) {
        JsonObject params = new JsonObject();
        params.addProperty("left", left);
        params.addProperty("right", right);
        params.addProperty("left_name", leftName);
        params.addProperty("right_name", rightName);
        return params;
    }

    /** Reads the JSON of a response body as an object of the given class. */
    public Object decode(io.ByteSource source, Class<?> type) {
        return new com.google.gson.Gson().fromJson(new java.io.InputStreamReader(source.stream, java.nio.charset.StandardCharsets.UTF_8), type);
    }
}
