// Stands for kotlin.coroutines.jvm.internal.ContinuationImpl, with j as invokeSuspend.
package e1;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements c1.d_2 {
    protected c_2(c1.d_2 completion) {
        super(completion);
    }

    public abstract Object j(Object result);

    @Override
    protected Object invokeSuspend(Object result) {
        return j(result);
    }
}
