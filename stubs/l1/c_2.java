// Stands for kotlin.jvm.internal.ClassReference, the KClass of a Java class: a is its jClass.
package l1;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class c_2 {
    public final KClass<?> kClass;
    public final Class<?> a;

    public c_2(KClass<?> kClass) {
        this.kClass = kClass;
        this.a = JvmClassMappingKt.getJavaClass(kClass);
    }
}
