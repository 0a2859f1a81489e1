package collections;

import java.util.List;

/** Element lookups on lists that give null instead of throwing. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The last element of the list, or null when it is empty. */
    public static <T> T elementOrNull(List<? extends T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
