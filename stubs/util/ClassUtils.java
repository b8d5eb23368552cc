// Stands for KClass.qualifiedName as a static call.
package util;

import runtime.ClassReference;

public final class ClassUtils {
    private ClassUtils() {
    }

    public static String getQualifiedName(ClassReference kClass) {
        return kClass.kClass.getQualifiedName();
    }
}
