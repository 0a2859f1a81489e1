package listutil;

import java.util.List;

/** Index helpers for lists. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The index of the last element, or -1 for an empty list. */
    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }
}
