package thread.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Returned by updateThreadState when the context holds no thread context elements, so
 * restoreThreadState can skip all work.
 */
@JvmField
internal val ZERO_MARKER = Symbol("ZERO")

/**
 * Folding from 0 yields 0 for none, the element itself for one, and the count from two up: 0,
 * element, 2, 3.
 */
@JvmField
internal val childCountFold : (Any, CoroutineContext.Element) -> Any = {count, element ->
    when {
        // Elements that are not thread context elements leave the result unchanged
        element !is ThreadContextElement<*> -> count
        // First thread context element: keep the element itself
        (count as? Int ?: 1) == 0 -> element
        // Further elements: count them (a single element kept so far counts as one)
        else -> (count as? Int ?: 1) + 1
    }
}


/**
 * Keeps the first thread context element in fold order and ignores later ones; the result is null
 * if there is none.
 */
@JvmField
internal val threadElementFold : (ThreadContextElement<Any?>?, CoroutineContext.Element) -> ThreadContextElement<Any?>? = {
        element, next ->
    if(element != null) element
    else if (next is ThreadContextElement<*>) next as ThreadContextElement<Any?>
    else null
}

@JvmField
internal val updateFold = ThreadStateFold(1)
@JvmField
internal val restoreFold = ThreadStateFold(0)

internal fun restoreThreadState(context: CoroutineContext, oldState: Any?) {
    // Nothing was updated, so nothing is restored.
    if (oldState === ZERO_MARKER) return
    if (oldState is ThreadState) {
        // The count was > 1, therefore there is a ThreadState
        oldState.index = 0
        context.fold(oldState, restoreFold)
    } else {
        // Only one context element, no need to store several states.
        (context.fold(null, threadElementFold) as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
}

/**
 * countOrStateOrNull may carry a count or element from childCountFold; null makes it fold the
 * context here. The result must be passed back to restoreThreadState.
 */
internal fun updateThreadState(context: CoroutineContext, countOrStateOrNull: Any?) : Any? {
    val countOrState = countOrStateOrNull ?: context.fold(0, childCountFold)!!

    return when {
        countOrState == 0 ->
            // No thread context elements to update
            ZERO_MARKER
        countOrState is Int ->
            // Multiple ThreadContexts, collect their states
            context.fold(ThreadState(context, countOrState), updateFold)
        else ->
            (countOrState as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
