/*
 * Collects unrelated static helpers in one object. It routes key events by hand for views, dialogs
 * and activities below API 28, and builds and publishes a service configuration bundle. It also
 * keeps a single current snackbar and copies collections into arrays. The key helpers cache their
 * reflective lookups in the object's flags, so each lookup is tried once per process. config must
 * be assigned before updateConfiguration runs, and that method replaces configBundle while holding
 * a lock on the class. showSnackbar keeps the last snackbar it made, so the next call can act on
 * that one before making another.
 */
package util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import app.bluetooth.ViewDragCallback
import app.command.FragmentUtils
import com.samsung.accessory.hearablemgr.core.service.EmptySpatialSensorManager
import i4.l_2
import i4.n_2
import ids.ViewTags
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import logging.SdkLog
import n0.a1_2
import n0.b1_2
import n0.m0_2
import registration.ServiceConfigEvent
import serviceconfig.ServiceConfig

object AppUtils {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException;
     * updateConfiguration catches that and logs it.
     */
    lateinit var config: ServiceConfig
    /**
     * Replaced as a whole by each successful updateConfiguration build, inside the class lock.
     */
    lateinit var configBundle: Bundle
    /**
     * Null until the first showSnackbar succeeds, then always the most recent one created.
     */
    var snackbar: l_2? = null
    
    var uncaughtHandler: Thread.UncaughtExceptionHandler? = null
    var initialized = false
    var sdkLevel = 1

    // Reflective lookups are attempted only once and cached
    var menuMethodLookedUp = false
    /**
     * Found on the class of the first action bar checked, and reused for every later one; stays
     * null if that class has no onMenuKeyEvent(KeyEvent).
     */
    var onMenuKeyEventMethod: Method? = null
    var onKeyListenerLookedUp = false
    /**
     * Dialog's private mOnKeyListener, made accessible once; stays null if the field does not
     * exist.
     */
    var onKeyListenerField: Field? = null

    /**
     * Only below API 28 can this return true, and only when a WeakReference is stored under the
     * event's key code in the view's tagged a1_2 state. It returns true even if that reference was
     * cleared.
     */
    fun dispatchUnhandledKey(view: View?, keyEvent: KeyEvent?): Boolean {
        if (Build.VERSION.SDK_INT < 28) {
            // Below API 28 the view must be non-null; its a1_2 state is created and stored as a
            // tag the first time it is needed.
            var unhandledKeyManager = view!!.getTag(ViewTags.tag_unhandled_key_event_manager) as a1_2?
            if (unhandledKeyManager == null) {
                unhandledKeyManager = a1_2()
                view.setTag(ViewTags.tag_unhandled_key_event_manager, unhandledKeyManager)
            }
            val lastEvent = unhandledKeyManager.c
            // The last event is kept in c, so a second call with the same KeyEvent instance skips
            // the lookup and returns false.
            if (lastEvent == null || lastEvent.get() !== keyEvent) {
                unhandledKeyManager.c = WeakReference(keyEvent)
                if (unhandledKeyManager.b == null) {
                    unhandledKeyManager.b = SparseArray()
                }
                val capturedKeys = unhandledKeyManager.b
                var reference: Reference<*>? = null
                // A key-up consumes the view registered for its key code
                if (keyEvent!!.action == 1) {
                    val index = capturedKeys.indexOfKey(keyEvent.keyCode)
                    if (index >= 0) {
                        reference = capturedKeys.valueAt(index) as WeakReference<*>?
                        capturedKeys.removeAt(index)
                    }
                }
                // Other actions, or a key-up with no entry, fall back to a plain lookup that
                // leaves the entry in place.
                if (reference == null) {
                    reference = capturedKeys.get(keyEvent.keyCode) as WeakReference<*>?
                }
                if (reference != null) {
                    val target = reference.get() as View?
                    if (target != null && m0_2.b(target)) {
                        a1_2.b(target)
                    }
                    return true
                }
            }
        }
        return false
    }
    /**
     * A null owner gives false, and from API 28 the owner's g decides. Below API 28, an Activity
     * tries the action-bar menu hook, then its window, then the decor view, then
     * KeyEvent.dispatch. A Dialog tries its private key listener first and then the same window
     * path. Any other callback tries the view and then owner.g.
     */
    fun dispatchKeyEvent(owner: n0.l_2?, view: View?, callback: Window.Callback?, keyEvent: KeyEvent): Boolean {
        val menuMethod: Method?
        val listener: DialogInterface.OnKeyListener?
        if (owner == null) {
            return false
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return owner.g(keyEvent)
        }
        if (callback is Activity) {
            callback.onUserInteraction()
            val window = callback.window
            // Only a window with feature 8 and key code 82 reach the reflective action-bar hook;
            // all other keys go straight to the window.
            if (window.hasFeature(8)) {
                val actionBar = callback.actionBar
                if (keyEvent.keyCode == 82 && actionBar != null) {
                    // The lookup is marked done even when it fails, so a missing method is never
                    // searched for again.
                    if (!menuMethodLookedUp) {
                        try {
                            onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                        } catch (e: NoSuchMethodException) {
                        }
                        menuMethodLookedUp = true
                    }
                    menuMethod = onMenuKeyEventMethod
                    if (menuMethod != null) {
                        try {
                            // Only a true result ends dispatch here. False, null, an access
                            // failure or an exception thrown inside the method all fall through to
                            // the window.
                            val onMenuKeyEvent = menuMethod.invoke(actionBar, keyEvent)
                            if (onMenuKeyEvent != null) {
                                if (onMenuKeyEvent as Boolean) {
                                    return true
                                }
                            }
                        } catch (e: IllegalAccessException) {
                        } catch (e: InvocationTargetException) {
                        }
                    }
                }
            }
            // The window gets the event before the decor view. If neither handles it,
            // KeyEvent.dispatch calls the callback's own key methods, using the decor view's
            // dispatcher state.
            if (window.superDispatchKeyEvent(keyEvent)) {
                return true
            }
            val decorView = window.decorView
            return b1_2.c(decorView, keyEvent) || keyEvent.dispatch(callback, decorView?.keyDispatcherState, callback)
        } else if (callback !is Dialog) {
            return (view != null && b1_2.c(view, keyEvent)) || owner.g(keyEvent)
        } else {
            // Like the menu method, the field lookup is attempted once per process, whatever its
            // outcome.
            if (!onKeyListenerLookedUp) {
                try {
                    val declaredField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                    onKeyListenerField = declaredField
                    declaredField.setAccessible(true)
                } catch (e: NoSuchFieldException) {
                }
                onKeyListenerLookedUp = true
            }
            // If reading the field fails, the dialog is treated as having no listener.
            listener = onKeyListenerField?.let {
                try  { it.get(callback) as DialogInterface.OnKeyListener? } catch (e: IllegalAccessException) { null }
            }
            // A listener that returns true consumes the event before the dialog's window sees it.
            if (listener != null && listener.onKey(callback, keyEvent.keyCode, keyEvent)) {
                return true
            }
            // The dialog must already have a window, or the !! operator throws.
            val window = callback.window!!
            if (window.superDispatchKeyEvent(keyEvent)) {
                return true
            }
            val decorView = window.decorView
            return b1_2.c(decorView, keyEvent) || keyEvent.dispatch(callback, decorView?.keyDispatcherState, callback)
        }
    }

    /**
     * Puts the config's ids, agreement type and wifiOnly flag, the app's version name and package
     * name, and fixed SDK fields into one Bundle under fixed keys. sdkVersion is the decimal text
     * of 605080, and sdkType is always "S".
     */
    fun buildServiceBundle(serviceConfig: ServiceConfig): Bundle {
        val bundle = Bundle()
        bundle.putString("serviceId", serviceConfig.serviceId as String?)
        // The context must be a non-null Context; it supplies both the version name and the
        // package name.
        val context = serviceConfig.context as Context
        bundle.putString("serviceVersion", ViewDragCallback.getVersionName(context))
        bundle.putString("serviceAgreeType", serviceConfig.serviceAgreeType())
        bundle.putString("deviceId", serviceConfig.deviceId as String?)
        bundle.putString("trackingId", serviceConfig.trackingId as String?)
        bundle.putString("sdkVersion", (605080).run {try {toString()} catch (e: Exception) { "" }})
        bundle.putString("sdkType", "S")
        bundle.putString("pkgName", context.packageName)
        bundle.putBoolean("wifiOnly", serviceConfig.wifiOnly)
        SdkLog.logInfo("generated SR object")
        return bundle
    }

    /**
     * The match is case-sensitive, so "GET" returns false while "get" returns true.
     */
    fun requiresBody(method: String) = !(method == "GET" || method == "HEAD")

    /**
     * Holding the class lock keeps one call's rebuild and submit from interleaving with another's.
     * If the build throws, configBundle keeps its old value; any exception is logged rather than
     * rethrown.
     */
    fun updateConfiguration() {
        try {
            synchronized(AppUtils::class.java) {
                AppUtils.configBundle = buildServiceBundle(config)
                EmptySpatialSensorManager.getInstance().submit(ServiceConfigEvent(AppUtils.config, configBundle))
            }
        } catch (e: Exception) {
            SdkLog.logError("failed to setConfiguration$e")
        }
    }
    
    /**
     * If a previous snackbar exists, n_2.b()'s c is checked with its m while holding that
     * instance's a lock, and a true result leads to a(3) on it. The new one is then built on the
     * decor view from str and i, stored, and g is called. Any Throwable is logged, not rethrown.
     */
    fun showSnackbar(activity: Activity, str: String, i: Int) {
        try {
            if (snackbar != null) {
                val instance = n_2.b()
                val snackbarKey = snackbar!!.m
                if ((synchronized(instance.a) {instance.c(snackbarKey) })) {
                    snackbar!!.a(3)
                }
            }
            val make = l_2.f(activity.window.decorView, str, i)
            snackbar = make
            make.g()
        } catch (th: Throwable) {
            FragmentUtils.logError("show() : Exception : ", th, "Popcorn_SingleSnackbar")
        }
    }

    /**
     * Every empty result shares this one zero-length instance.
     */
    val emptyObjectArray: Array<Any?> = arrayOf<Any?>()

    /**
     * Trusts the iterator over size, so a collection that changes size while being copied still
     * yields exactly the elements iterated.
     */
    fun toObjectArray(collection: Collection<*>): Array<Any?> {
        val sz = collection.size
        if (sz == 0) {
            return emptyObjectArray
        }
        val it = collection.iterator()
        // A collection reporting a size but yielding no elements also gets the shared empty array.
        if (!it.hasNext()) {
            return emptyObjectArray
        }

        var array = arrayOfNulls<Any>(sz)
        var total = 0
        // With size 4 and an iterator yielding 6 elements, the array fills at 4, grows to (4*3+1)
        // ushr 1 = 6, fills again and returns all 6. If the iterator yields only 2, the array is
        // trimmed to 2.
        do {
            array[total++] = it.next()
            if (total >= array.size) {
                if (!it.hasNext()) {
                    break
                }
                // Grow by about half, capped just below Int.MAX_VALUE
                var newCapacity = (total * 3 + 1) ushr 1
                // This happens only when 3*total+1 passes the unsigned 32-bit range. For total
                // 1,500,000,000 the result wraps to 102,516,352, so the cap is used instead; an
                // array already at the cap throws OutOfMemoryError.
                if (newCapacity <= total) {
                    newCapacity = 2147483645
                    if (total >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                }
                array = Arrays.copyOf(array, newCapacity)
            } else if (!it.hasNext()) {
                array = Arrays.copyOf(array, total)
                break
            }
        } while (true)
        return array
    }
    /**
     * Fills ts when it is large enough and writes null just after the last element if room
     * remains; otherwise it allocates an array of ts's component type. For example, ts of length 5
     * and three elements gives ts with ts[3] = null.
     */
    fun <T> toTypedArray(collection: Collection<*>, ts: Array<T>): Array<T> {
        // The unchecked cast lets any element be stored; one that does not fit the component type
        // throws ArrayStoreException when stored.
        val arr = ts as Array<Any?>
        var total = 0
        val size = collection.size
        if (size == 0) {
            if (arr.isNotEmpty()) {
                arr[0] = null
            }
        } else {
            val it = collection.iterator()
            if (it.hasNext()) {
                // When ts is too small, a new array of length size is used and ts is left
                // unchanged.
                var array = 
                    if (size <= arr.size) arr 
                    else java.lang.reflect.Array.newInstance(ts.javaClass.componentType, size) as Array<Any?>
                while (true) {
                    array[total++] = it.next()
                    if (total >= array.size) {
                        if (!it.hasNext()) {
                            return array as Array<T>
                        }
                        // Grow by about half, capped just below Int.MAX_VALUE
                        var newCapacity = (total * 3 + 1) ushr 1
                        if (newCapacity <= total) {
                            newCapacity = 2147483645
                            if (total >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        array = Arrays.copyOf(array, newCapacity)
                    } else if (!it.hasNext()) {
                        // The caller's array was large enough: mark the end with null
                        if (array === arr) {
                            array[total] = null
                            return ts
                        }
                        // A new or grown array that ends early is trimmed to the elements actually
                        // read.
                        return Arrays.copyOf(array, total) as Array<T>
                    }
                }
            } else if (arr.isNotEmpty()) {
                arr[0] = null
            }
        }
        return ts
    }

    val easingNames = arrayOf("standard", "accelerate", "decelerate", "linear")
    /**
     * Each array lists framework attribute ids for one vector-drawable element: root, group, path
     * and clip-path, then the animated-vector drawable and its named targets.
     */
    val vectorDrawableAttrs = intArrayOf(android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight)
    val vectorGroupAttrs = intArrayOf(android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY)
    val vectorPathAttrs = intArrayOf(android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType)
    val vectorClipPathAttrs = intArrayOf(android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType)
    val vectorDrawableIdAttrs = intArrayOf(android.R.attr.drawable)
    val animatedVectorAttrs = intArrayOf(android.R.attr.name, android.R.attr.animation)
}
