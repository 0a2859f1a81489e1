package app.cache.weak;

import callbacks.AuthCallback;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import operators.CollectionSource;
import operators.CombineOperator;
import operators.Operators;

import stream.Stream;

import transform.MapTransform;

import util.BlockingUtils;

/**
 * {@link Map} implementation that holds values via weak references.
 *
 * Values are stored as {@link WeakEntryReference} instances keyed by string.
 * Entries whose referents have been garbage collected are purged on writes,
 * removals and size queries.
 */
public final class WeakCache implements Map {

    /**
     * Maps String keys to WeakEntryReference values; every write goes through putWeak.
     */
    public final HashMap map;

    public final WeakCacheFactory factory;

    /**
     * Creates an empty weak cache.
     */
    public WeakCache() {
        WeakCacheFactory weakCacheFactory = new WeakCacheFactory();

        this.map = new HashMap();

        this.factory = weakCacheFactory;
    }

    /** Removes entries whose referents have been garbage collected. */
    public final void purgeCleared() {
        // Removal must go through the iterator. Removing through map during the loop throws
        // ConcurrentModificationException.
        Iterator it = map.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            if (((WeakEntryReference) pair.getValue()).get() == null) {
                it.remove();
            }
        }
    }

    /**
     * Retrieves the value associated with the given key, if present.
     *
     * @param key key
     * @return the value, or null if absent or collected
     */
    @Override
    public final AuthCallback get(Object key) {
        // Does not purge. A cleared reference yields null but stays in map until the next write,
        // remove or size query.
        Reference ref = (WeakEntryReference) map.get(key);
        return ref != null ? (AuthCallback) ref.get() : null;
    }

    /** Removes all entries. */
    @Override
    public final void clear() {
        map.clear();
    }

    /** {@inheritDoc} */
    @Override
    public final boolean containsKey(Object key) {
        // True only when the key is present and its referent has not been collected.
        return this.map.containsKey(key) && this.get(key) != null;
    }

    /** Matches values by the equality of their ids. */
    @Override
    public final boolean containsValue(Object v) {
        // Returns false for any v that is not an AuthCallback, and skips cleared references.
        for (WeakEntryReference ref : (Collection<WeakEntryReference>) this.map.values()) {
            AuthCallback value = (AuthCallback) ref.get();

            if (v instanceof AuthCallback && value != null && Objects.equals(value.getId(), ((AuthCallback) v).getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stores a key-value pair in the cache.
     *
     * @param key the key
     * @param value the value to hold weakly
     */
    public final void putWeak(String key, AuthCallback value) {
        // Each put wraps the value in a new reference, which replaces any earlier one for the key.
        WeakEntryReference ref = new WeakEntryReference(value);

        this.map.put(key, ref);
        // Purging after the insert removes the stale entries that accumulate under keys that are
        // not looked up again.
        this.purgeCleared();
    }

    /**
     * Collects the entries whose referents are still alive, each passed through
     * {@link MapTransform}, into a set created by {@link HashSetFactory}.
     *
     * @return a view of the entries
     */
    @Override
    public final Set entrySet() {
        // Adding to or removing from the returned set does not change map.
        Collection entries = this.map.entrySet();
        Stream s = Stream.from(new CollectionSource(entries))
                .filter(new ReferenceMapper(0))
                .map(new MapTransform(this, 3));

        HashSetFactory hashSetFactory = new HashSetFactory();
        WeakCacheFactory weakCacheFactory = new WeakCacheFactory();

        s = Stream.from(new CombineOperator(s, hashSetFactory, weakCacheFactory))
                .batch(1)
                .compose(Operators.FLATTEN);

        // Blocks the calling thread until the stream completes.
        return (Set) BlockingUtils.blockingGet(s);
    }

    /**
     * Returns true if the cache contains no entries.
     *
     * @return true if empty
     */
    @Override
    public final boolean isEmpty() {
        // Purges first, so a map holding only cleared references reports empty.
        this.purgeCleared();
        return this.map.isEmpty();
    }

    /** {@inheritDoc} */
    @Override
    public final Set keySet() {
        // Returns HashMap's own key view without purging, so it can list keys whose values are
        // gone. Removing a key here removes that entry.
        return this.map.keySet();
    }

    /** {@inheritDoc} */
    @Override
    public final Object put(Object key, Object value) {
        // Returns the argument rather than a previous value. A key that is not a String, or a
        // value that is not an AuthCallback, throws ClassCastException.
        this.putWeak((String) key, (AuthCallback) value);
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public final void putAll(Map m) {
        for (Map.Entry entry : (Set<Map.Entry>) m.entrySet()) {
            // Each putWeak purges, so copying N entries runs N purges.
            this.putWeak((String) entry.getKey(), (AuthCallback) entry.getValue());
        }
    }

    /**
     * Removes a key-value pair from the cache.
     *
     * @param key key to look up
     * @return the removed value
     */
    @Override
    public final Object remove(Object key) {
        // The removed reference is taken out before purging. The result is null when the key is
        // absent or the referent is collected.
        Reference ref = (WeakEntryReference) this.map.remove(key);
        this.purgeCleared();

        return ref != null ? ref.get() : null;
    }

    /** {@inheritDoc} */
    @Override
    public final int size() {
        // Purges first, so the count excludes references cleared by then.
        this.purgeCleared();
        return this.map.size();
    }

    /** Returns the values whose referents are still alive. */
    @Override
    public final Collection values() {
        // Keeps live references, then unwraps each to its AuthCallback.
        Collection underlyingValues = this.map.values();
        Stream s = Stream.from(new CollectionSource(underlyingValues))
                .filter(new ReferenceMapper(2))
                .map(new ReferenceMapper(1))
                .compose(Operators.UNWRAP);

        return (Collection) BlockingUtils.blockingGet(s
                .batch(1)
                .compose(Operators.FLATTEN));
    }
}
