package app.cache.weak;

import inject.Provider;

/**
 * Factory for creating {@link WeakCache} instances.
 */
public final class WeakCacheFactory implements Provider {

    /**
     * One shared factory instance exists.
     */
    public static final WeakCacheFactory instance;

    /** Creates a new empty {@link WeakCache}. */
    @Override
    public Object get() {
        // Still builds a new, empty cache on every call.
        return new WeakCache();
    }

    static {
        WeakCacheFactory factory = new WeakCacheFactory();
        instance = factory;
    }
}
