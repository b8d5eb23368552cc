// Stands for kotlinx.coroutines.CoroutineExceptionHandler.Key: a is the key.
package u1;

public final class v_2 extends coroutines.ContextKey {
    public static final v_2 a = new v_2();

    private v_2() {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
    }
}
