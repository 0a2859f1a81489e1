package app.util.collections;

/**
 * Base of the iterators over {@link EvroTraSettingsViewModel}: the list tells every live iterator
 * about a node before unlinking it, so the iterator can step past it.
 */
public abstract class RemovalListener {
    public abstract void onRemoved(MapNode removed);
}
