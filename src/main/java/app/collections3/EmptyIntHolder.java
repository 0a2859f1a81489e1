package app.collections3;

public abstract class EmptyIntHolder {
    public static final int emptyIntHolder;

    static {
        // emptyIntHolder is fixed at 0 when the class initializes.
        emptyIntHolder = 0;
        new EmptyIntStore(0);
    }
}
