package app.collections3;

public abstract class EmptyLongArrays {
    public static final long[] emptyLongArray;

    static {
        new EmptyLongArrayStore(0);
        // One shared zero-length long array, created when the class initializes.
        emptyLongArray = new long[0];
    }
}
