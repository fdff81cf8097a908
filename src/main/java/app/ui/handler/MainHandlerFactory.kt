/*
 * Builds a Handler for a given looper, asynchronous on request, by calling the platform's async
 * factory or hidden constructor through reflection. It also keeps a dispatcher over such a handler
 * for the main looper, and that field is null if building it throws.
 */
package app.ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper

object MainHandlerFactory {

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                // createAsync is static, so it is invoked with a null receiver.
                Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            else -> {
                // Hidden constructor that takes the async flag on older API levels
                try {
                    val constructor = Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                    constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // Only a missing constructor falls back to a plain Handler; other reflection
                    // errors reach the caller.
                    Handler(looper)
                }
            }
        }
    }

    /**
     * runCatching turns any exception here into null.
     */
    private val mainDispatcher: MainDispatcher? = runCatching {
        HandlerDispatcher(createHandler(Looper.getMainLooper(), async = true), null, false)
    }.getOrNull()
}
