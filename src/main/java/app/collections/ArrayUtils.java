package app.collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Read-only lists over arrays. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The array's elements in order, as a list backed by the array (an empty array gives the empty list). */
    public static <T> List<T> listOf(T[] array) {
        return array.length > 0 ? Arrays.asList(array) : Collections.emptyList();
    }

    /** A fixed-size list backed by the array: changes to one show in the other. */
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
