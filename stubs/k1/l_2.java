// Stands for kotlin.jvm.functions.Function1, with g as invoke.
package k1;

public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object g(Object value);

    @Override
    default Object invoke(Object value) {
        return g(value);
    }
}
