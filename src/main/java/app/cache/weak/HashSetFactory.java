package app.cache.weak;

import functions.Producer;

import java.util.HashSet;

/** Creates a new {@link HashSet}. */
public final class HashSetFactory implements Producer {

    /**
     * Creates a new empty HashSet.
     *
     * @return a new empty HashSet instance
     */
    @Override
    public final Object call() {
        // Each call returns a fresh mutable set, so results never share state.
        return new HashSet<>();
    }
}
