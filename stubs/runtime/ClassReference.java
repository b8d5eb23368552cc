// Stands for kotlin.jvm.internal.ClassReference (the same class as l1.c_2).
package runtime;

import kotlin.reflect.KClass;

public class ClassReference extends l1.c_2 {
    public ClassReference(KClass<?> kClass) {
        super(kClass);
    }
}
