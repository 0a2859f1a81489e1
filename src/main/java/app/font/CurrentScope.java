package app.font;

// Holds a per-thread value in a shared static container.
public abstract class CurrentScope {

    /**
     * This raw ThreadLocal is untyped, so readers must cast. Each thread sees only its own value.
     */
    public static final ThreadLocal current = new ThreadLocal();

}
