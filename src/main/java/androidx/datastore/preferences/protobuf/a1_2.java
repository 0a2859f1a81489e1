package androidx.datastore.preferences.protobuf;

import app.collections3.ArrayMap2;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Live entry set of an array map (kind 3): entries are read from the map's index on demand,
 * setValue writes through to the map, and the iterator's remove drops the entry from the map.
 */
public final class a1_2 extends AbstractSet {
    public final Object owner;
    public final int kind;

    public a1_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final int size() {
        return ((ArrayMap2) this.owner).count;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        ArrayMap2 map = (ArrayMap2) this.owner;
        Map.Entry entry = (Map.Entry) element;
        int index = map.indexOfKey(entry.getKey());
        if (index < 0) {
            return false;
        }
        Object value = map.valueAt(index);
        return value == null ? entry.getValue() == null : value.equals(entry.getValue());
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator((ArrayMap2) this.owner);
    }

    /** Walks the entries by index; remove steps back so the shifted entry is not skipped. */
    static final class EntryIterator implements Iterator, Map.Entry {
        final ArrayMap2 map;
        int end;
        int index = -1;
        boolean current;

        EntryIterator(ArrayMap2 map) {
            this.map = map;
            this.end = map.count - 1;
        }

        @Override
        public boolean hasNext() {
            return this.index < this.end;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            this.index++;
            this.current = true;
            return this;
        }

        @Override
        public void remove() {
            if (!this.current) {
                throw new IllegalStateException();
            }
            this.map.removeAt(this.index);
            this.index--;
            this.end--;
            this.current = false;
        }

        @Override
        public Object getKey() {
            if (!this.current) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return this.map.keyAt(this.index);
        }

        @Override
        public Object getValue() {
            if (!this.current) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return this.map.valueAt(this.index);
        }

        @Override
        public Object setValue(Object value) {
            if (!this.current) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            return this.map.setValueAt(this.index, value);
        }

        @Override
        public boolean equals(Object other) {
            if (!this.current) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            if (!(other instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) other;
            Object key = this.map.keyAt(this.index);
            Object value = this.map.valueAt(this.index);
            return (key == null ? entry.getKey() == null : key.equals(entry.getKey()))
                    && (value == null ? entry.getValue() == null : value.equals(entry.getValue()));
        }

        @Override
        public int hashCode() {
            if (!this.current) {
                throw new IllegalStateException("This container does not support retaining Map.Entry objects");
            }
            Object key = this.map.keyAt(this.index);
            Object value = this.map.valueAt(this.index);
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return getKey() + "=" + getValue();
        }
    }
}
