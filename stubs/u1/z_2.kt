// Stands for kotlinx.coroutines' builders: a is CoroutineScope(context), b Job(), i launch (bit 1
// of its last argument leaves the context to its default, bit 2 the start).
package u1

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext

object z_2 {
    @JvmStatic
    fun a(context: CoroutineContext): y1.c_2 {
        val scope = CoroutineScope(context)
        return object : y1.c_2 {
            override val coroutineContext = scope.coroutineContext
        }
    }

    @JvmStatic
    fun b(): CompletableJob = Job()

    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun i(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): j0_2 {
        val coroutine = d0_2(scope.newCoroutineContext(if (defaults and 1 != 0) EmptyCoroutineContext else context!!))
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
        return coroutine
    }
}
