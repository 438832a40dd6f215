/*
 * Creates Android Handlers whose messages are asynchronous, picking the mechanism by platform
 * level and reaching it through reflection. When the class loads, the companion's initializer runs
 * this once against the main looper and wraps the result.
 */
package app.looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

abstract class HandlerUtils {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // getOrNull turns any exception into null, so a reflection or construction failure
            // here cannot abort loading of the class.
            runCatching { HandlerWrapper(createHandler(Looper.getMainLooper())) }.getOrNull()
        }

        // Builds an asynchronous handler: Handler.createAsync on API 28+, otherwise the
        // hidden (Looper, Callback, boolean) constructor, or a plain handler if it is missing.
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                // createAsync is static, so invoke is passed null as its receiver.
                return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            }
            val declaredConstructor: Constructor<Handler>
            try {
                declaredConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // Arguments follow the signature looked up above: no callback, and true asks for an
            // asynchronous handler.
            return declaredConstructor.newInstance(looper, null, true)
        }
    }
}
