/*
 * Mixes unrelated static helpers with an abstract drag-callback contract. The static side holds
 * the headset proxy that headsetListener publishes and lazily caches package info and the version
 * name. It also reads vendor stylus pointer-icon constants by reflection, with numeric fallbacks.
 * It also implements generic type resolution: getSupertype asks getSupertypeType how a class sees
 * a given supertype, then resolveType substitutes type variables against that context. The
 * instance side is a set of abstract or empty-default drag, loader and binding callbacks, which
 * createWrapper and createAlternateWrapper wrap in a CallbackWrapper.
 */
package app.bluetooth;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.binding.Binding;
import app.binding.CallbackWrapper;
import app.helper.AppHelper;
import app.loader.LifecycleLoaderManager;
import app.loader.LoaderListener;
import app.loader.content.LoaderTask;
import app.popcorn.live.Callback;
import app.support2.AppUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.HashMap;
import java.util.NoSuchElementException;

public abstract class ViewDragCallback {

    /**
     * Listener in headset mode (type 1). On connect it writes headset below and broadcasts
     * readiness once per change from null to non-null.
     */
    public static final ProfileServiceListener headsetListener = new ProfileServiceListener(1);

    public static AppHelper helper;
    /**
     * Read by ProfileServiceListener as the context for the headset-ready broadcast.
     */
    public static Context appContext;
    /**
     * Current headset proxy, set and cleared by ProfileServiceListener while synchronized on this
     * class. It is null before the first connect and after a disconnect.
     */
    public static BluetoothHeadset headset;

    /**
     * Caches filled by getPackageInfo2 and getVersionName. Once set, they are returned as is on
     * later calls.
     */
    public static PackageInfo packageInfo;
    public static String versionName;

    public static final com.google.gson.internal.g_2 undefined = new com.google.gson.internal.g_2(2, "UNDEFINED");
    public static final com.google.gson.internal.g_2 reusableClaimed = new com.google.gson.internal.g_2(2, "REUSABLE_CLAIMED");
    public static final Type[] EMPTY_TYPES = new Type[0];

    /**
     * Substitutes type variables in toResol using the generic view of declaOrConcrClass that
     * context gives. It recurses into arrays, parameterized types and single-bound wildcards.
     * visitedTypeVars memoizes variables: void.class marks one still in progress, so a cycle
     * returns the bare variable. The first variable met is mapped to the final result.
     */
    public static Type resolveType(final Type context, final Class<?> declaOrConcrClass, final Type toResol,
                                   final HashMap<TypeVariable, Type> visitedTypeVars) {
        TypeVariable<?> typeVar = null;
        TypeVariable<?> typeVariable;
        Type type = toResol;
        // Type variables are followed until they resolve to themselves or to a non-variable type.
        resolve:
        do {
            // A non-variable type is rebuilt only when a nested part resolves differently, so an
            // unchanged input comes back as the same object.
            if (!(type instanceof TypeVariable)) {
                if (type instanceof Class) {
                    final Class<?> typeClass = (Class<?>) type;
                    // The component of a Class array is itself a Class, which resolves to itself.
                    // For example, String[] is kept as the same object.
                    if (typeClass.isArray()) {
                        final Class<?> componentType = typeClass.getComponentType();
                        final Type newComponentType = resolveType(context, declaOrConcrClass, componentType, visitedTypeVars);
                        type = equalNullable(componentType, newComponentType) ? typeClass
                                : com.google.gson.internal.$Gson$Types.arrayOf(newComponentType);
                        // Leaving the loop here or at the break below skips the variable handling
                        // and goes straight to memoizing the first variable, if any.
                        break;
                    }
                }

                if (type instanceof GenericArrayType) {
                    final GenericArrayType genArrType = (GenericArrayType) type;
                    final Type typeGenComponentType = genArrType.getGenericComponentType();
                    final Type newComponentType = resolveType(context, declaOrConcrClass, typeGenComponentType, visitedTypeVars);
                    type = equalNullable(typeGenComponentType, newComponentType) ? genArrType
                            : com.google.gson.internal.$Gson$Types.arrayOf(newComponentType);
                } else if (type instanceof ParameterizedType) {
                    final ParameterizedType param = (ParameterizedType) type;
                    final Type ownerType = param.getOwnerType();
                    final Type newOwnerType = resolveType(context, declaOrConcrClass, ownerType, visitedTypeVars);
                    // Example: for Map<K, V> where K resolves to String and V is unchanged, only
                    // args[0] differs. A new Map<String, V> is then built with the same owner and
                    // raw type.
                    boolean changed = !equalNullable(newOwnerType, ownerType);
                    Type[] args = param.getActualTypeArguments();

                    for (int t = 0, length = args.length; t < length; ++t) {
                        final Type newArgType = resolveType(context, declaOrConcrClass, args[t], visitedTypeVars);
                        if (!equalNullable(newArgType, args[t])) {
                            if (!changed) {
                                args = (Type[]) args.clone();
                                changed = true;
                            }

                            args[t] = newArgType;
                        }
                    }

                    type = changed
                            ? com.google.gson.internal.$Gson$Types.newParameterizedTypeWithOwner(newOwnerType, param.getRawType(), args)
                            : param;
                } else if (type instanceof WildcardType) {
                    final WildcardType wildcard = (WildcardType) type;
                    final Type[] lowerBounds = wildcard.getLowerBounds();
                    final Type[] upperBounds = wildcard.getUpperBounds();
                    // Only single-bound wildcards are resolved: a lower bound first (? super X),
                    // otherwise the upper bound (? extends X). Bounds are compared by identity,
                    // which works because resolution returns the same object when nothing changes.
                    if (lowerBounds.length == 1) {
                        final Type lowerBound = resolveType(context, declaOrConcrClass, lowerBounds[0], visitedTypeVars);
                        if (lowerBound != lowerBounds[0]) {
                            final Type[] newLowerBounds = lowerBound instanceof WildcardType ? ((WildcardType) lowerBound).getLowerBounds()
                                    : new Type[]{lowerBound};
                            type = com.google.gson.internal.$Gson$Types.supertypeOf(lowerBound);
                        }
                    } else if (upperBounds.length == 1) {
                        final Type upperBound = resolveType(context, declaOrConcrClass, upperBounds[0], visitedTypeVars);
                        if (upperBound != upperBounds[0]) {
                            final Type[] newUpperBounds = upperBound instanceof WildcardType ? ((WildcardType) upperBound).getUpperBounds()
                                    : new Type[]{upperBound};
                            type = com.google.gson.internal.$Gson$Types.subtypeOf(upperBound);
                        }
                    }
                }

                break;
            }

            // From here type is a type variable. A memo hit returns at once, and the void.class
            // marker returns the variable itself, which breaks a self-referencing cycle.
            typeVariable = (TypeVariable<?>) type;
            final Type previous = visitedTypeVars.get(typeVariable);

            if (previous != null) {
                return previous == void.class ? type : previous;
            }

            visitedTypeVars.put(typeVariable, void.class);

            // Only the first variable in a chain is remembered, and only it gets the final result
            // recorded at the end.
            if (typeVar == null) {
                typeVar = typeVariable;
            }

            // A variable declared by a method or constructor has no declaring class, so it skips
            // substitution and stays unresolved.
            final GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
            final Class<?> declaringClass = genericDeclaration instanceof Class ? (Class<?>) genericDeclaration : null;
            if (declaringClass != null) {
                // The variable's index among its class's type parameters picks the matching actual
                // argument, and the loop then resolves that argument. Example: against context
                // ArrayList<String>, List's E maps to ArrayList's E, which then maps to String.
                final Type supertype = getSupertypeType(context, declaOrConcrClass, declaringClass);
                if (supertype instanceof ParameterizedType) {
                    final TypeVariable<?>[] typeParameters = declaringClass.getTypeParameters();

                    for (int index = 0, length = typeParameters.length; index < length; ++index) {
                        if (typeVariable.equals(typeParameters[index])) {
                            type = ((ParameterizedType) supertype).getActualTypeArguments()[index];
                            continue resolve;
                        }
                    }

                    // Reached when the variable is not among its own declaring class's parameters.
                    throw new NoSuchElementException();
                }
            }

            // Without a parameterized view the variable is kept. That ends the loop, because type
            // equals typeVariable, and the same check ends it when an argument resolves back to
            // the same variable.
            type = typeVariable;
        } while (type != typeVariable);

        // Replaces the void.class marker of the first variable, so later lookups of it reuse the
        // resolved type.
        if (typeVar != null) {
            visitedTypeVars.put(typeVar, type);
        }

        return type;
    }

    /**
     * Class arrays become $Gson$Types.arrayOf of their canonicalized component. Parameterized
     * types, generic arrays and wildcards are rebuilt through $Gson$Types from their parts. Plain
     * classes and other Type kinds are returned unchanged.
     */
    public static Type canonicalize(final Type type) {
        final Type result;
        if (type instanceof Class) {
            final Class<?> typeClass = (Class<?>) type;
            result = typeClass.isArray() ? com.google.gson.internal.$Gson$Types.arrayOf(canonicalize(typeClass.getComponentType())) : typeClass;
        } else if (type instanceof ParameterizedType) {
            final ParameterizedType param = (ParameterizedType) type;

            result = com.google.gson.internal.$Gson$Types.newParameterizedTypeWithOwner(
                    param.getOwnerType(), param.getRawType(), param.getActualTypeArguments()
            );
        } else if (type instanceof GenericArrayType) {
            final GenericArrayType genArrType = (GenericArrayType) type;
            result = com.google.gson.internal.$Gson$Types.arrayOf(genArrType.getGenericComponentType());
        } else if (type instanceof WildcardType) {
            final WildcardType wildcard = (WildcardType) type;
            result = com.google.gson.internal.$Gson$Types.canonicalize(wildcard);
        } else {
            result = type;
        }

        return result;
    }

    /**
     * Compares types by structure instead of by implementation class. Parameterized types need
     * equal owner, raw type and arguments, and generic arrays recurse on their components.
     * Wildcards need both bound arrays equal, and type variables must share declaration and name.
     * Arguments and bounds use their own equals, not this method.
     */
    public static boolean equalsType(final Type type1, final Type type2) {
        boolean result;
        if (type1 == type2) {
            result = true;
        } else if (type1 instanceof Class) {
            result = type1.equals(type2);
        } else if (type1 instanceof ParameterizedType) {
            if (!(type2 instanceof ParameterizedType)) {
                result = false;
            } else {
                final ParameterizedType param1 = (ParameterizedType) type1;
                final ParameterizedType param2 = (ParameterizedType) type2;

                result = equalNullable(param1.getOwnerType(), param2.getOwnerType())
                        && param1.getRawType().equals(param2.getRawType())
                        && Arrays.equals(param1.getActualTypeArguments(), param2.getActualTypeArguments());
            }
        } else if (type1 instanceof GenericArrayType) {
            if (!(type2 instanceof GenericArrayType)) {
                result = false;
            } else {
                final GenericArrayType array1 = (GenericArrayType) type1;
                final GenericArrayType array2 = (GenericArrayType) type2;
                result = equalsType(array1.getGenericComponentType(), array2.getGenericComponentType());
            }
        } else if (type1 instanceof WildcardType) {
            if (!(type2 instanceof WildcardType)) {
                result = false;
            } else {
                final WildcardType wildcard1 = (WildcardType) type1;
                final WildcardType wildcard2 = (WildcardType) type2;
                result = Arrays.equals(wildcard1.getUpperBounds(), wildcard2.getUpperBounds())
                        && Arrays.equals(wildcard1.getLowerBounds(), wildcard2.getLowerBounds());
            }
        } else if (type1 instanceof TypeVariable) {
            if (!(type2 instanceof TypeVariable)) {
                result = false;
            } else {
                final TypeVariable<?> typeVariable1 = (TypeVariable<?>) type1;
                final TypeVariable<?> typeVariable2 = (TypeVariable<?>) type2;
                result = typeVariable1.getGenericDeclaration() == typeVariable2.getGenericDeclaration()
                        && typeVariable1.getName().equals(typeVariable2.getName());
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Any non-Class type passes. A Class passes only if it is not primitive, so int.class fails
     * and Integer.class passes. The outcome goes to Callback.checkArgument.
     */
    public static void checkNotPrimitive(final Type type) {
        final boolean result;
        if (!(type instanceof Class)) {
            result = true;
        } else {
            result = !((Class<?>) type).isPrimitive();
        }

        Callback.checkArgument(result);
    }

    /**
     * Null-safe: two nulls are equal, while null and non-null are not.
     */
    public static boolean equalNullable(final Type type1, final Type type2) {
        return type1 == type2 || type1 != null && type1.equals(type2);
    }

    public static LifecycleLoaderManager ofLifecycleOwner(final LifecycleOwner owner) {
        // owner must also be a ViewModelStoreOwner, or the cast throws ClassCastException.
        return new LifecycleLoaderManager(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }

    /**
     * On API 29 and later the value comes from invoking a hidden static method. Earlier releases
     * read a static field instead. A missing member or a non-Integer value falls back to a fixed
     * number, and the four methods below follow the same pattern with their own names.
     */
    public static int getStylusScrollUpPointerIconType() {
        final Object value;
        if (Build.VERSION.SDK_INT >= 29) {
            final Method method = Callback.findMethod("android.view.PointerIcon", "hidden_SEM_TYPE_STYLUS_SCROLL_UP");
            value = method != null ? Callback.invokeMethod(null, method) : null;
        } else {
            final Field field = Callback.findField("android.view.PointerIcon", "SEM_TYPE_STYLUS_SCROLL_UP");
            value = field != null ? Callback.getFieldValue(null, field) : null;
        }

        final int iconType;
        if (value instanceof Integer) {
            iconType = (Integer) value;
        } else {
            iconType = 11;
        }

        return iconType;
    }

    public static int getStylusScrollDownPointerIconType() {
        final Object value;
        if (Build.VERSION.SDK_INT >= 29) {
            final Method method = Callback.findMethod("android.view.PointerIcon", "hidden_SEM_TYPE_STYLUS_SCROLL_DOWN");
            value = method != null ? Callback.invokeMethod(null, method) : null;
        } else {
            final Field field = Callback.findField("android.view.PointerIcon", "SEM_TYPE_STYLUS_SCROLL_DOWN");
            value = field != null ? Callback.getFieldValue(null, field) : null;
        }

        final int iconType;
        if (value instanceof Integer) {
            iconType = (Integer) value;
        } else {
            iconType = 15;
        }

        return iconType;
    }

    public static int getStylusDefaultPointerIconType() {
        final Object value;
        if (Build.VERSION.SDK_INT >= 29) {
            final Method method = Callback.findMethod("android.view.PointerIcon", "hidden_SEM_TYPE_STYLUS_DEFAULT");
            value = method != null ? Callback.invokeMethod(null, method) : null;
        } else {
            final Field field = Callback.findField("android.view.PointerIcon", "SEM_TYPE_STYLUS_DEFAULT");
            value = field != null ? Callback.getFieldValue(null, field) : null;
        }

        final int iconType;
        if (value instanceof Integer) {
            iconType = (Integer) value;
        } else {
            iconType = 1;
        }

        return iconType;
    }

    public static int getStylusPenSelectPointerIconType() {
        final Object value;
        if (Build.VERSION.SDK_INT >= 29) {
            final Method method = Callback.findMethod("android.view.PointerIcon", "hidden_SEM_TYPE_STYLUS_PEN_SELECT");
            value = method != null ? Callback.invokeMethod(null, method) : null;
        } else {
            final Field field = Callback.findField("android.view.PointerIcon", "SEM_TYPE_STYLUS_PEN_SELECT");
            value = field != null ? Callback.getFieldValue(null, field) : null;
        }

        final int iconType;
        if (value instanceof Integer) {
            iconType = (Integer) value;
        } else {
            iconType = 21;
        }

        return iconType;
    }

    public static int getStylusMorePointerIconType() {
        final Object value;
        if (Build.VERSION.SDK_INT >= 29) {
            final Method method = Callback.findMethod("android.view.PointerIcon", "hidden_SEM_TYPE_STYLUS_MORE");
            value = method != null ? Callback.invokeMethod(null, method) : null;
        } else {
            final Field field = Callback.findField("android.view.PointerIcon", "SEM_TYPE_STYLUS_MORE");
            value = field != null ? Callback.getFieldValue(null, field) : null;
        }

        final int iconType;
        if (value instanceof Integer) {
            iconType = (Integer) value;
        } else {
            iconType = 20010;
        }

        return iconType;
    }

    /**
     * Returns the generic form of subtractedClass as seen from declaOrConcrClass, and returns
     * context when the two are the same class. For an interface target, it searches the directly
     * implemented interfaces first and recurses into whichever one extends the target. It then
     * walks the superclass chain. If nothing matches, the raw subtractedClass comes back.
     */
    public static Type getSupertypeType(final Type context, final Class<?> declaOrConcrClass,
                                        final Class<?> subtractedClass) {
        if (subtractedClass == declaOrConcrClass) {
            return context;
        }

        if (subtractedClass.isInterface()) {
            final Class<?>[] typeClasses = declaOrConcrClass.getInterfaces();

            for (int index = 0, length = typeClasses.length; index < length; ++index) {
                final Class<?> typeClass = typeClasses[index];
                if (typeClass == subtractedClass) {
                    return declaOrConcrClass.getGenericInterfaces()[index];
                }

                if (subtractedClass.isAssignableFrom(typeClass)) {
                    final Type genericInterfaceType = declaOrConcrClass.getGenericInterfaces()[index];
                    final Class<?> interfaceClass = typeClasses[index];
                    return getSupertypeType(genericInterfaceType, interfaceClass, subtractedClass);
                }
            }
        }

        if (!declaOrConcrClass.isInterface()) {
            Class<?> current = declaOrConcrClass;
            while (current != Object.class) {
                final Class<?> superclass = current.getSuperclass();
                if (superclass == subtractedClass) {
                    return current.getGenericSuperclass();
                }

                // When the superclass only descends from the target, recursion restarts from its
                // generic form, which carries the arguments written at that level. Example: class
                // Foo extends ArrayList<String> with target List recurses from ArrayList<String>
                // and returns List<E>.
                if (subtractedClass.isAssignableFrom(superclass)) {
                    final Type genericSuperclass = current.getGenericSuperclass();
                    return getSupertypeType(genericSuperclass, superclass, subtractedClass);
                }

                current = superclass;
            }
        }

        return subtractedClass;
    }

    /**
     * Maps any Type to its erasure. A parameterized type gives its raw type, and a generic array
     * gives the array class of the erased component, built with a zero-length instance. A type
     * variable gives Object, and a wildcard gives the erasure of its first upper bound. Example:
     * List<String>[] gives List[].class.
     */
    public static Class<?> getRawClass(final Type type) {
        final Class<?> result;
        if (type instanceof Class) {
            result = (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            final Type rawType = (((ParameterizedType) type)).getRawType();
            Callback.checkArgument(rawType instanceof Class);
            result = (Class<?>) rawType;
        } else if (type instanceof GenericArrayType) {
            final Type componentType = (((GenericArrayType) type)).getGenericComponentType();
            result = Array.newInstance(getRawClass(componentType), 0).getClass();
        } else if (type instanceof TypeVariable) {
            result = Object.class;
        } else {
            if (!(type instanceof WildcardType)) {
                final String text;
                if (type == null) {
                    text = "null";
                } else {
                    text = type.getClass().getName();
                }

                // Null and unknown Type kinds end here. The message names null or the type's
                // runtime class.
                throw new IllegalArgumentException("Expected a Class, ParameterizedType, or " +
                        "GenericArrayType, but <" + type + "> is of type " + text);
            }

            final Type upperBound = (((WildcardType) type)).getUpperBounds()[0];
            result = getRawClass(upperBound);
        }

        return result;
    }

    public abstract void bind(Binding binding, Object view);

    /**
     * Class names come from getName, so arrays print in descriptor form, such as
     * [Ljava.lang.String;. A null type throws NullPointerException from toString.
     */
    public static String typeName(final Type type) {
        final String result;
        if (type instanceof Class) {
            result = ((Class<?>) type).getName();
        } else {
            result = type.toString();
        }

        return result;
    }

    public void onViewCaptured(View view, int pointerId) {
    }

    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View view, int left, int top);

    public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

    public abstract LoaderTask onCreateLoader(int id, Bundle args, LoaderListener listener);

    public abstract boolean tryCaptureView(View view, int pointerId);

    /**
     * The two wrapper factories differ only in the tag, 1 here and 0 in createWrapper.
     */
    public CallbackWrapper createAlternateWrapper() {
        return new CallbackWrapper(this, 1);
    }

    abstract public int clampViewPositionHorizontal(View child, int left);

    abstract public int clampViewPositionVertical(View child, int top);

    public abstract void onEdgeTouched(int edgeFlags);

    /**
     * Both default drag ranges are 0 unless a subclass overrides them.
     */
    public int getViewHorizontalDragRange(View view) {
        return 0;
    }

    public int getViewVerticalDragRange() {
        return 0;
    }

    public CallbackWrapper createWrapper() {
        return new CallbackWrapper(this, 0);
    }

    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
    }

    public void onDragEnded() {
    }

    /**
     * Fetched with GET_PERMISSIONS and cached. If the package manager is null or the lookup fails,
     * null is returned and the cache stays empty, so the next call tries again.
     */
    public static PackageInfo getPackageInfo2(final Context context) {
        if (packageInfo == null) {
            final String packageName = context.getPackageName();
            final PackageManager manager = context.getPackageManager();

            if (manager != null) {
                try {
                    packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                } catch (final PackageManager.NameNotFoundException e) {
                    AppUtils.logError(packageName + " is not found");
                }
            }
        }

        return packageInfo;
    }

    /**
     * A missing package info caches the empty string, so a failed lookup is not retried. A null
     * versionName leaves the cache null, so later calls read it again.
     */
    public static String getVersionName(final Context context) {
        if (versionName == null) {
            final PackageInfo packageInfo2 = getPackageInfo2(context);
            if (packageInfo2 != null) {
                versionName = packageInfo2.versionName;
            } else {
                versionName = "";
            }
        }

        return versionName;
    }

    /**
     * Returns the versionCode of package com.sec.android.diagmonagent, or 0 after logging when it
     * is not installed.
     */
    public static int getDiagmonAgentVersionCode(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.sec.android.diagmonagent", 0).versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            AppUtils.logError("DMA Client is not exist");
            return 0;
        }
    }

    /**
     * Unwraps a wildcard context to its first upper bound and requires subtractedClass to be
     * assignable from declaOrConcrClass. It then resolves the generic supertype with a fresh memo
     * map. Example: context Foo, where Foo extends ArrayList<String>, with target List gives
     * List<E>. E then resolves through ArrayList<String> to String, so the result is List<String>.
     */
    public static Type getSupertype(final Type context, final Class<?> declaOrConcrClass, final Class<?> subtractedClass) {
        final Type contextType;
        if (context instanceof WildcardType) {
            contextType = ((WildcardType) context).getUpperBounds()[0];
        } else {
            contextType = context;
        }

        Callback.checkArgument(subtractedClass.isAssignableFrom(declaOrConcrClass));
        return resolveType(contextType, declaOrConcrClass,
                getSupertypeType(contextType, declaOrConcrClass, subtractedClass), new HashMap<>());
    }
}
