package app.collections3;

/** Shared instances of {@link IntMap}. */
public final class IntMaps {
    /** An empty map, shared: callers only read it. */
    public static final IntMap EMPTY = new IntMap(0);

    private IntMaps() {
    }
}
