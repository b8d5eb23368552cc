// Stands for kotlin.coroutines.CoroutineContext.Key: holds the served key it names (the key
// objects are final, so they are held rather than extended).
package coroutines;

import kotlin.coroutines.CoroutineContext;

public class ContextKey {
    public final CoroutineContext.Key<?> key;

    public ContextKey(CoroutineContext.Key<?> key) {
        this.key = key;
    }
}
