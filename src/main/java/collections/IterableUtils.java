package collections;

import java.util.Collection;

/** Size hints for building lists from iterables. */
public final class IterableUtils {
    private IterableUtils() {
    }

    /** The collection's size, or defaultSize when the iterable is not a Collection. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /** Same as {@link #collectionSizeOrDefault}. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return collectionSizeOrDefault(iterable, defaultSize);
    }
}
