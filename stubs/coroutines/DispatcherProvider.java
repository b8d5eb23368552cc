// Stands for kotlinx.coroutines.Dispatchers: background is Dispatchers.Default.
package coroutines;

public final class DispatcherProvider {
    public static final kotlinx.coroutines.CoroutineDispatcher background = kotlinx.coroutines.Dispatchers.getDefault();

    private DispatcherProvider() {
    }
}
