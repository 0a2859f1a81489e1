package app.collections2;

import java.util.Map;

/**
 * A read-only map entry. Equality and hash follow the Map.Entry contract, and toString gives
 * "key=value". Subclasses that hold their own value override getValue.
 */
public class PersistentMapEntryBase implements Map.Entry {
    public final int kind;
    public final Object key;
    public final Object value;

    public PersistentMapEntryBase(int kind, Object key, Object value) {
        this.kind = kind;
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        Object k = getKey();
        Object v = getValue();
        return (k == null ? entry.getKey() == null : k.equals(entry.getKey()))
                && (v == null ? entry.getValue() == null : v.equals(entry.getValue()));
    }

    @Override
    public int hashCode() {
        Object k = getKey();
        Object v = getValue();
        return (k != null ? k.hashCode() : 0) ^ (v != null ? v.hashCode() : 0);
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
