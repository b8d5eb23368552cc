// Stands for kotlin.text.StringsKt.replace.
package text;

public final class TextReplace {
    private TextReplace() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        // Always case-sensitive: there is no ignoreCase parameter.
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
