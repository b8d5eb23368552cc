// Stands for kotlin.coroutines.jvm.internal.SuspendLambda (arity 2): h is create, j is
// invokeSuspend; the coroutine machinery's create and invokeSuspend hand on to them.
package e1;

import kotlin.coroutines.Continuation;

public abstract class h_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements c1.d_2 {
    protected h_2(c1.d_2 completion) {
        super(2, completion);
    }

    public abstract c1.d_2 h(Object value, c1.d_2 completion);

    public abstract Object j(Object result);

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) h(value, c1.d_2.of((Continuation<Object>) completion));
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return j(result);
    }
}
