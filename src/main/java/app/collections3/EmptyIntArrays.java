package app.collections3;

import androidx.collection.MutableIntSet;

public abstract class EmptyIntArrays {
    public static final int[] emptyIntArray;

    static {
        // The shared empty set is built first, as the collection library's own empty set.
        new MutableIntSet(0);
        // One shared zero-length int array, created when the class initializes.
        emptyIntArray = new int[0];
    }
}
