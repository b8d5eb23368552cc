// Stands for kotlin.text.StringsKt's search and split functions, under the names the code calls.
package text;

import java.util.List;

public final class TextSearch {
    private TextSearch() {
    }

    /**
     * Always case-sensitive, unlike the library's optional ignoreCase flag.
     */
    public static boolean contains(CharSequence text, CharSequence other) {
        return kotlin.text.StringsKt.contains(text, other, false);
    }

    public static DelimitedRangeSequence rangesDelimitedBy(CharSequence text, String[] delimiters, boolean ignoreCase, int limit) {
        return new DelimitedRangeSequence(text, delimiters, ignoreCase, limit);
    }

    public static String substring(CharSequence text, ranges.IndexRange range) {
        return kotlin.text.StringsKt.substring(text, range.range);
    }

    public static List<String> split(int limit, CharSequence text, String delimiter, boolean ignoreCase) {
        return kotlin.text.StringsKt.split(text, new String[]{delimiter}, ignoreCase, limit);
    }
}
