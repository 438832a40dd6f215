/*
 * The public methods resolve a Method through find, which walks the class chain and checks the
 * arguments with matches and box, and then call Method.invoke. invokeStatic and invokeMethod pass
 * every failure up to the caller, while invoke turns any failure into null.
 */
package compat;

import java.lang.reflect.Method;

/**
 * Calls of platform methods that the SDK does not declare, found by name and by the arguments
 * given (boxed numbers match primitive parameters). A missing method throws, so callers keep
 * their own fallbacks.
 */
public final class ReflectionUtil {

    /**
     * The class is loaded by name and the method is called with a null receiver, so it must be
     * static.
     */
    public static Object invokeStatic(String className, String methodName, Object... args) throws Exception {
        Class<?> cls = Class.forName(className);
        return find(cls, methodName, args).invoke(null, args);
    }

    /**
     * The lookup starts at the runtime class of target, so methods declared by its subclass are
     * found too.
     */
    public static Object invokeMethod(Object target, String methodName, Object... args) throws Exception {
        return find(target.getClass(), methodName, args).invoke(target, args);
    }

    /** Like invokeMethod, but gives null instead of throwing. */
    public static Object invoke(Object target, Class<?> cls, String methodName, Object[] args) {
        try {
            // A null result also comes back when the method returns null or is void, and any
            // exception the method itself throws is swallowed here as well.
            return find(cls, methodName, args).invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The lookup checks declared methods, including private ones, on the class and then on each
     * superclass. When several overloads match, the first one getDeclaredMethods lists is taken,
     * and that order is not specified.
     */
    private static Method find(Class<?> cls, String name, Object[] args) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && matches(method.getParameterTypes(), args)) {
                    // Needed so private or hidden methods can be invoked without
                    // IllegalAccessException.
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument matches any parameter type. There is no widening: an Integer matches
            // an int parameter because box(int) is Integer, but it does not match a long
            // parameter.
            if (args[i] != null && !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        // After the other seven primitive types, char is the only one a parameter can still have.
        return Character.class;
    }
}
