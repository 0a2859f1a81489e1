package collect;

import java.util.List;
import java.util.NoSuchElementException;

/** First and last element of a list, failing loudly on an empty one. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The first element; throws NoSuchElementException when the list is empty. */
    public static <T> T first(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** The last element; throws NoSuchElementException when the list is empty. */
    public static <T> T last(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
