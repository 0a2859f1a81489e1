package app.collections3;

import androidx.collection.MutableLongSet;

public abstract class EmptyLongArrays {
    public static final long[] emptyLongArray;

    static {
        // The shared empty set is built first, as the collection library's own empty set.
        new MutableLongSet(0);
        // One shared zero-length long array, created when the class initializes.
        emptyLongArray = new long[0];
    }
}
