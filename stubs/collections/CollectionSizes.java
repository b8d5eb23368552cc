// Stands for kotlin.collections.CollectionsKt.collectionSizeOrDefault (default 10).
package collections;

public final class CollectionSizes {
    private CollectionSizes() {
    }

    /**
     * The default is fixed at 10, where the library takes it as an argument.
     */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
