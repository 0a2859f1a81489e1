package app.collections3;

public abstract class ElementStores {
    /**
     * The shared instance is built once; create() returns a fresh store on every call.
     */
    public static final ElementStore empty = new ElementStore(0);

    public static final ElementStore create() {
        return new ElementStore();
    }
}
