/*
 * Map on top of ArrayMapBase that creates its entry, key and value views on first request, caches
 * them in fields and returns the same object afterwards. Clearing or removing through the key or
 * value view changes this map directly. The bulk key helpers are used by ArrayMapKeySet and go
 * through the base containsKey and remove. putAll reserves space once before copying.
 */
package app.collections3;

import androidx.datastore.preferences.protobuf.a1_2;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap2 extends ArrayMapBase implements Map {
    public a1_2 entrySetView;
    public ArrayMapKeySet keySetView;
    public ArrayMapValues valuesView;

    public ArrayMap2() {
        super(0);
    }

    public ArrayMap2(ArrayMap2 from) {
        super(0);
        copyFrom(from);
    }

    public ArrayMap2(int capacity) {
        super(capacity);
    }

    @Override
    public final Set entrySet() {
        a1_2 entrySet = this.entrySetView;
        if (entrySet == null) {
            entrySet = new a1_2(this, 3);
            this.entrySetView = entrySet;
        }
        return entrySet;
    }

    @Override
    public final Set keySet() {
        ArrayMapKeySet arrayMapKeySet = this.keySetView;
        if (arrayMapKeySet == null) {
            arrayMapKeySet = new ArrayMapKeySet(this);
            this.keySetView = arrayMapKeySet;
        }
        return arrayMapKeySet;
    }

    /**
     * Returns true for an empty collection and stops at the first key that is missing.
     */
    public final boolean containsAllKeys(Collection keys) {
        for (Object it : keys) {
            if (!super.containsKey(it)) {
                return false;
            }
        }
        return true;
    }

    public final boolean removeAllKeys(Collection keys) {
        int initialSize = this.count;
        for (Object it : keys) {
            super.remove(it);
        }
        // The result depends only on whether count changed. With keys [a, a, z] and only a
        // present, count drops by one, so the result is true.
        return initialSize != this.count;
    }

    @Override
    public final void putAll(Map from) {
        int initialSize = this.count;
        // Room for the sum of both sizes is reserved up front. Keys already present are
        // overwritten by put, so the reservation can exceed the final count.
        ensureCapacity(from.size() + initialSize);
        for (Map.Entry entry : (Set<Map.Entry>) from.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ArrayMapValues arrayMapValues = this.valuesView;
        if (arrayMapValues == null) {
            arrayMapValues = new ArrayMapValues(this);
            this.valuesView = arrayMapValues;
        }
        return arrayMapValues;
    }
}
