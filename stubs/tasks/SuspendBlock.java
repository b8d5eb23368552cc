// Stands for kotlin.coroutines.jvm.internal.SuspendLambda (arity 2) under its own method names.
package tasks;

import coroutines.Completion;
import kotlin.coroutines.Continuation;

public abstract class SuspendBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements Completion {
    protected SuspendBlock(Completion completion) {
        super(2, completion);
    }

    public abstract Completion create(Object value, Completion completion);

    @Override
    public abstract Object invokeSuspend(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        c1.d_2 adapted = c1.d_2.of((Continuation<Object>) completion);
        // Where the adapted completion is no Completion, create gets null in this stub, not the
        // caller's completion.
        return (Continuation) create(value, adapted instanceof Completion ? (Completion) adapted : null);
    }
}
