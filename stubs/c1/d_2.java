// Stands for kotlin.coroutines.Continuation.
package c1;

public interface d_2 extends kotlin.coroutines.Continuation<Object> {
    /** The given continuation under this name: itself, or one that hands every call on to it. */
    static d_2 of(kotlin.coroutines.Continuation<Object> continuation) {
        if (continuation == null || continuation instanceof d_2) {
            return (d_2) continuation;
        }
        return new coroutines.Completion() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.resumeWith(result);
            }
        };
    }
}
