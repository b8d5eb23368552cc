// Stands for kotlin.coroutines.CoroutineContext: holds the served context a handler is called with.
package coroutines;

import kotlin.coroutines.CoroutineContext;

public final class ExecContext {
    public final CoroutineContext context;

    public ExecContext(CoroutineContext context) {
        this.context = context;
    }
}
