/*
 * Builds an asynchronous Handler for a given Looper by calling Handler.createAsync through
 * reflection; the singleton's initializer tries this once for the main looper and ignores any
 * failure.
 */
package app.thread

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // 尝试创建主线程的异步 Handler，失败时忽略
        runCatching { AsyncHandler(createAsyncHandler(Looper.getMainLooper())) }.getOrNull()
    }

    // 通过反射调用 Handler.createAsync 创建异步 Handler
    @JvmStatic
    fun createAsyncHandler(looper: Looper?): Handler {
        val createAsync = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        // The null receiver works because createAsync is a static method.
        return createAsync.invoke(null, looper) as Handler
    }
}
