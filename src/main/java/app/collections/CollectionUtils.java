package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Snapshots of collections, so callers can walk them while the original changes. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new ArrayList holding the items of items, in iteration order. */
    public static <T> ArrayList<T> toArrayList(Iterable<? extends T> items) {
        if (items instanceof Collection) {
            return new ArrayList<>((Collection<? extends T>) items);
        }
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    /** A copy of items as a list, in iteration order. */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        return toArrayList(items);
    }
}
