// Stands for the coroutine kotlinx.coroutines' launch starts (StandaloneCoroutine, a JobSupport):
// x is join.
package u1

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

@OptIn(InternalCoroutinesApi::class)
class d0_2(parentContext: CoroutineContext) : AbstractCoroutine<Unit>(parentContext, true, true), j0_2 {
    suspend fun x() = join()

    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
