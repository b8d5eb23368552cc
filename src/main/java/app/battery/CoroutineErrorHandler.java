/*
 * Coroutine context element, registered under the given key, that receives uncaught coroutine
 * exceptions and discards every one of them whatever kind it was built with, so a failing
 * coroutine using it ends without a log entry or crash.
 */
package app.battery;

import coroutines.ContextElementBase;
import coroutines.ContextKey;
import coroutines.ExecContext;

import jobs.ErrorHandler;

public final class CoroutineErrorHandler extends ContextElementBase implements ErrorHandler {
    public final int kind;

    public CoroutineErrorHandler(ContextKey key, int kind) {
        // key is the lookup key under which the coroutine context finds this handler.
        super(key);
        this.kind = kind;
    }

    private final void ignoreKindOne(ExecContext context, Throwable exception) {}

    private final void ignoreKindTwo(ExecContext context, Throwable exception) {}

    private final void ignoreKindThree(ExecContext context, Throwable exception) {}

    private final void ignoreKindFour(ExecContext context, Throwable exception) {}

    private final void ignoreKindFive(ExecContext context, Throwable exception) {}

    private final void ignoreKindSix(ExecContext context, Throwable exception) {}

    @Override
    public final void handleException(ExecContext context, Throwable exception) {
        int kind = this.kind;
        // do nothing
        // 忽略掉 错误信息
    }
}
