// Stands for kotlin.jvm.internal.Reflection.
package runtime;

import kotlin.jvm.internal.Reflection;

public final class ReflectionFactory {
    private ReflectionFactory() {
    }

    public static ClassReference getOrCreateKotlinClass(Class<?> javaClass) {
        return new ClassReference(Reflection.getOrCreateKotlinClass(javaClass));
    }
}
