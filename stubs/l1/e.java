// Stands for kotlin.jvm.internal.Intrinsics under its short name: c checkNotNull, a areEqual,
// j throwUninitializedPropertyAccessException (f and e come from runtime.Intrinsics).
package l1;

public class e extends runtime.Intrinsics {
    public static void c(Object value) {
        checkNotNull(value);
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static void j(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }
}
