// Stands for the sequence of ranges between delimiters that kotlin.text.StringsKt walks when it
// splits (its own is private): each range runs up to the next delimiter found by findAnyOf.
package text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import ranges.IndexRange;

public final class DelimitedRangeSequence implements kotlin.sequences.Sequence<IndexRange> {
    private final List<IndexRange> ranges = new ArrayList<>();

    /**
     * Every range is found here at construction, not lazily as Kotlin's sequence finds them.
     */
    DelimitedRangeSequence(CharSequence text, String[] delimiters, boolean ignoreCase, int limit) {
        int start = 0;
        // A negative limit means no limit here, where Kotlin throws IllegalArgumentException.
        while (limit <= 0 || ranges.size() < limit - 1) {
            Pair<Integer, String> hit = kotlin.text.StringsKt.findAnyOf(text, Arrays.asList(delimiters), start, ignoreCase);
            if (hit == null || hit.getFirst() >= text.length()) {
                break;
            }
            ranges.add(new IndexRange(start, hit.getFirst() - 1));
            start = hit.getFirst() + Math.max(hit.getSecond().length(), 1);
        }
        ranges.add(new IndexRange(start, text.length() - 1));
    }

    @Override
    public Iterator<IndexRange> iterator() {
        return ranges.iterator();
    }
}
