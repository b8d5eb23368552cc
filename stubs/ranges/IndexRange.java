// Stands for kotlin.ranges.IntRange (final, so it is held rather than extended).
package ranges;

public final class IndexRange {
    public final kotlin.ranges.IntRange range;

    public IndexRange(int start, int endInclusive) {
        range = new kotlin.ranges.IntRange(start, endInclusive);
    }
}
