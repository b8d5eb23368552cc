// Stands for kotlin.coroutines.CoroutineContext: E is plus.
package c1

import kotlin.coroutines.CoroutineContext

interface i : CoroutineContext {
    fun E(context: CoroutineContext): i = of(plus(context))

    companion object {
        /** The given context under this name: itself, or one that hands every call on to it. */
        @JvmStatic
        fun of(context: CoroutineContext): i = context as? i ?: object : i, CoroutineContext by context {}
    }
}
