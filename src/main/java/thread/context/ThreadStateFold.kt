/*
 * Folds over a coroutine context, moving a shared index through ThreadState.values so each thread
 * context element gets one slot.
 */
package thread.context

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

// Mode 0 restores the saved states, any other mode stores the updated states.
internal class ThreadStateFold(val mode : Int) : (ThreadState, CoroutineContext.Element) -> ThreadState {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        when (mode) {
            // Restoring needs the same element order as the update pass, with index reset to zero.
            0 -> if(element is ThreadContextElement<*>) (element as ThreadContextElement<Any?>).restoreThreadContext(state.context, state.values[state.index++])
            else -> if(element is ThreadContextElement<*>) state.values[state.index++] = element.updateThreadContext(state.context)
        }
        return state
    }
}
