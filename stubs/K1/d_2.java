// Stands for kotlin.ResultKt under the short name the code calls: b0 is throwOnFailure; O is
// CoroutineContext.plus.
package K1;

public final class d_2 {
    private d_2() {
    }

    public static void b0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static c1.i O(kotlin.coroutines.CoroutineContext context, kotlin.coroutines.CoroutineContext other) {
        return c1.i.of(context.plus(other));
    }
}
