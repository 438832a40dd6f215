/*
 * Wraps Java reflection in two steps. getHiddenMethod or getHiddenField finds a member and makes
 * it accessible, then invokeMethod or getFieldValue uses it on a target. Each method catches any
 * Throwable, logs a warning under one tag and returns null, so null can mean a failed lookup, a
 * failed call, or a member whose value really is null.
 */
package reflection;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Lookups of platform members that are hidden from the SDK. Every failure is logged and gives
 * null, so callers fall back to their defaults.
 */
public final class ReflectUtil {

    private static final String TAG = "Popcorn_Reflection";

    public static Method getHiddenMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            // getDeclaredMethod finds only members declared on cls itself, not inherited ones;
            // setAccessible lifts the access checks that invoke would apply.
            Method method = cls.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            Log.w(TAG, "getHiddenMethod() : " + name + " : " + e);
            return null;
        }
    }

    /**
     * Expects a non-null Method from getHiddenMethod; for a static method target may be null.
     */
    public static Object invokeMethod(Object target, Method method, Object... args) {
        try {
            // An exception thrown by the called method comes wrapped in an
            // InvocationTargetException and is logged and turned into null like any other failure.
            return method.invoke(target, args);
        } catch (Throwable e) {
            Log.w(TAG, "invokeMethod() : " + method.getName() + " : " + e);
            return null;
        }
    }

    public static Field getHiddenField(Class<?> cls, String name) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            Log.w(TAG, "getHiddenField() : " + name + " : " + e);
            return null;
        }
    }

    public static Object getFieldValue(Object target, Field field) {
        try {
            return field.get(target);
        } catch (Throwable e) {
            Log.w(TAG, "getFieldValue() : " + field.getName() + " : " + e);
            return null;
        }
    }
}
