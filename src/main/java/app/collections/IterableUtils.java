package app.collections;

import java.util.Collection;

/** Helpers for sizing collections built from an iterable. */
public final class IterableUtils {
    private IterableUtils() {
    }

    /** The size of items when it is a collection, else defaultSize (for an iterable of unknown length). */
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}
