// Stands for Kotlin's string concatenation (kotlin.jvm.internal.Intrinsics.stringPlus): g(a, b) is a + b.
package text;

public final class TextUtil {
    private TextUtil() {
    }

    public static String g(String first, Object second) {
        return kotlin.jvm.internal.Intrinsics.stringPlus(first, second);
    }
}
