// Stands for kotlinx.coroutines.CoroutineExceptionHandler, its handleException taking the context
// under the code's name.
package jobs;

import coroutines.ExecContext;
import kotlin.coroutines.CoroutineContext;

public interface ErrorHandler extends kotlinx.coroutines.CoroutineExceptionHandler {
    void handleException(ExecContext context, Throwable exception);

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        handleException(new ExecContext(context), exception);
    }
}
