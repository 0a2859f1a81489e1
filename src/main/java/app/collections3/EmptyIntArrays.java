package app.collections3;

public abstract class EmptyIntArrays {
    public static final int[] emptyIntArray;

    static {
        new EmptyIntArrayStore(0);
        // One shared zero-length int array, created when the class initializes.
        emptyIntArray = new int[0];
    }
}
