package app.collections3;

public abstract class EmptyTableHolder {
    /**
     * One shared EmptyTableStore, built with argument 0.
     */
    public static final EmptyTableStore emptyTable = new EmptyTableStore(0);
}
