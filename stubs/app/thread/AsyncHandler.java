// Stands for kotlinx-coroutines-android's dispatcher on a Handler (Handler.asCoroutineDispatcher(),
// a sealed class there): the dispatcher it holds.
package app.thread;

import android.os.Handler;

import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class AsyncHandler {
    public final HandlerDispatcher dispatcher;

    public AsyncHandler(Handler handler) {
        dispatcher = HandlerDispatcherKt.from(handler);
    }
}
