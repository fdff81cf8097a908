/*
 * Carries one coroutine context's saved element values across a fold, in an array sized up front.
 */
package thread.context

import kotlin.coroutines.CoroutineContext

/**
 * The states saved by updateThreadState for the n thread context elements of context, one per
 * element in fold order; index walks values while folding.
 */
internal class ThreadState(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any?>(n)
    var index = 0
}
