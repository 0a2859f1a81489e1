package app.collections3;

public abstract class EmptyIntFieldHolder {
    public static final int emptyIntField;

    static {
        // emptyIntField is fixed at 0 when the class initializes.
        emptyIntField = 0;
        new EmptyIntFieldStore(0);
    }
}
