package app.collections3;

public abstract class ObjectStores {
    /**
     * The shared instance is built once; create() returns a fresh store on every call.
     */
    public static final ObjectStore empty = new ObjectStore(0);

    public static final ObjectStore create() {
        return new ObjectStore();
    }
}
