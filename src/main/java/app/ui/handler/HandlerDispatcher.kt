/*
 * A coroutine dispatcher backed by an Android Handler: dispatch posts every block to the handler's
 * message queue. The immediate variant skips dispatching when the caller is already on the
 * handler's looper; without invokeImmediately even such calls are posted.
 */
package app.ui.handler

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

/**
 * Posts blocks to handler. With invokeImmediately a block already on the handler's looper runs at
 * once instead.
 */
class HandlerDispatcher(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : MainDispatcher() {

    /**
     * An immediate dispatcher returns itself; otherwise one immediate twin is built with the
     * object and shares its handler and name.
     */
    override val immediate: HandlerDispatcher =
        if (invokeImmediately) this else HandlerDispatcher(handler, name, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    /**
     * Shows name when one was given, else the handler's own text.
     */
    override fun toString(): String = name ?: handler.toString()
}
