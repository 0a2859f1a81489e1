package app.collections3;

public abstract class EmptyIntValueHolder {
    public static final int emptyIntValue;

    static {
        // emptyIntValue is fixed at 0 when the class initializes.
        emptyIntValue = 0;
        new EmptyIntValueStore(0);
    }
}
