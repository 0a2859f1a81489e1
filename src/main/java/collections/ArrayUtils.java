package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Array helpers. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A new list holding the array's elements in order; later changes to the array don't show. */
    @SafeVarargs
    public static <T> List<T> toList(T... array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
