// Stands for kotlin.collections.ArraysKt, with m0 as indexOf.
package Z0;

public final class i {
    public static int m0(Object[] array, Object element) {
        return kotlin.collections.ArraysKt.indexOf(array, element);
    }
}
