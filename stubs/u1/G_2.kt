// Stands for kotlinx.coroutines.Dispatchers: a is Default, b IO (each dispatches through the
// served one).
package u1

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable

/**
 * toString is not handed on, so it lacks the names Dispatchers.Default and Dispatchers.IO give.
 */
class G_2 private constructor(private val dispatcher: CoroutineDispatcher) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext) = dispatcher.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)

    companion object {
        @JvmField
        val a = G_2(Dispatchers.Default)

        @JvmField
        val b = G_2(Dispatchers.IO)
    }
}
