// Stands for kotlinx.coroutines.CoroutineExceptionHandler.Key.
package coroutines;

public final class ExceptionHandlerKey extends ContextKey {
    public static final ExceptionHandlerKey INSTANCE = new ExceptionHandlerKey();

    private ExceptionHandlerKey() {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
    }
}
