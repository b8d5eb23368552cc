// Stands for kotlin.sequences.SequencesKt.asIterable.
package sequences;

import java.util.Iterator;

public final class SequenceIterable implements Iterable<Object> {
    private final Iterable<?> iterable;

    public SequenceIterable(kotlin.sequences.Sequence<?> sequence) {
        iterable = kotlin.sequences.SequencesKt.asIterable(sequence);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<Object> iterator() {
        return (Iterator<Object>) iterable.iterator();
    }
}
