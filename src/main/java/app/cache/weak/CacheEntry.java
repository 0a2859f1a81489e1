package app.cache.weak;

import java.util.Map;

/** Map entry whose value is held through a {@link WeakEntryReference}. */
public final class CacheEntry implements Map.Entry {

    public final String key;
    public final WeakEntryReference value;

    /**
     * Creates an entry for the given key and weak value.
     *
     * @param key the entry key
     * @param value the weak reference to the value
     */
    public CacheEntry(String key, WeakEntryReference value) {
        // key must not be null, because equals and hashCode dereference it.
        this.key = key;
        this.value = value;
    }

    /**
     * Compares this entry against another by key and weak value.
     *
     * @param o the object to compare with.
     * @return true if both key and value reference are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // This check uses the pattern-matching form of instanceof, so it needs a Java version that
        // supports it.
        if (!(o instanceof CacheEntry that)) {
            return false;
        }

        // Value equality follows WeakEntryReference.equals, so two entries stop being equal once
        // either value is collected.
        return (this.key.equals(that.key) && this.value.equals(that.value));
    }

    /** {@inheritDoc} */
    @Override
    public final Object getKey() {
        return key;
    }

    /**
     * Returns the referenced value.
     *
     * @return the value, or null if it has been collected
     */
    @Override
    public final Object getValue() {
        // Returns null after collection, even though the entry still exists.
        return value.get();
    }

    /**
     * Computes a hash code from the key and the weak value.
     *
     * @return the hash code
     */
    @Override
    public final int hashCode() {
        // For example, key hash 2 and live value hash 5 give 2*31+5 = 67. Once the value is
        // collected, the result is 62.
        int result = key.hashCode() * 31;

        return value.hashCode() + result;
    }

    /** Not supported -- cache entries are immutable. */
    @Override
    public final Object setValue(Object value) {
        // Always throws, whatever the argument.
        throw new UnsupportedOperationException("Not implemented");
    }
}
