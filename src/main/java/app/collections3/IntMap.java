package app.collections3;

import java.util.Arrays;

/**
 * A map from int keys to objects with open addressing. Callers may write a slot directly: {@link
 * #findIndex} returns the slot of a key (claiming a free one when the key is absent), and the
 * caller then stores {@code keys[slot] = key; values[slot] = value}.
 */
public final class IntMap {
    private static final byte FREE = 0;
    private static final byte FULL = 1;
    private static final byte DELETED = 2;

    public int[] keys;
    public Object[] values;
    private byte[] states;
    private int size;
    private int used;

    public IntMap() {
        this(8);
    }

    public IntMap(int initialCapacity) {
        int capacity = 8;
        while (capacity < initialCapacity * 2) {
            capacity <<= 1;
        }
        keys = new int[capacity];
        values = new Object[capacity];
        states = new byte[capacity];
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /** The value stored under key, or null. */
    public Object get(int key) {
        int slot = slotOf(key);
        return slot < 0 ? null : values[slot];
    }

    public boolean containsKey(int key) {
        return slotOf(key) >= 0;
    }

    /** Stores value under key; returns the value it replaces, or null. */
    public Object put(int key, Object value) {
        int slot = findIndex(key);
        Object previous = values[slot];
        keys[slot] = key;
        values[slot] = value;
        return previous;
    }

    /** Removes key; returns the value it had, or null. */
    public Object remove(int key) {
        int slot = slotOf(key);
        if (slot < 0) {
            return null;
        }
        Object previous = values[slot];
        values[slot] = null;
        states[slot] = DELETED;
        size--;
        return previous;
    }

    public void clear() {
        Arrays.fill(values, null);
        Arrays.fill(states, FREE);
        size = 0;
        used = 0;
    }

    /**
     * The slot of key. When key is absent a free slot is claimed for it (the map grows first when
     * needed) and counted as an entry; its key is set and its value is null until the caller
     * stores one.
     */
    public int findIndex(int key) {
        int slot = slotOf(key);
        if (slot >= 0) {
            return slot;
        }
        if ((used + 1) * 4 > keys.length * 3) {
            resize(size * 2 + 2 > keys.length ? keys.length * 2 : keys.length);
        }
        int mask = keys.length - 1;
        int i = hash(key) & mask;
        while (states[i] == FULL) {
            i = (i + 1) & mask;
        }
        if (states[i] == FREE) {
            used++;
        }
        states[i] = FULL;
        keys[i] = key;
        values[i] = null;
        size++;
        return i;
    }

    private int slotOf(int key) {
        int mask = keys.length - 1;
        int i = hash(key) & mask;
        while (states[i] != FREE) {
            if (states[i] == FULL && keys[i] == key) {
                return i;
            }
            i = (i + 1) & mask;
        }
        return -1;
    }

    private void resize(int capacity) {
        int[] oldKeys = keys;
        Object[] oldValues = values;
        byte[] oldStates = states;
        keys = new int[capacity];
        values = new Object[capacity];
        states = new byte[capacity];
        size = 0;
        used = 0;
        for (int i = 0; i < oldKeys.length; i++) {
            if (oldStates[i] == FULL) {
                int slot = findIndex(oldKeys[i]);
                values[slot] = oldValues[i];
            }
        }
    }

    private static int hash(int key) {
        int h = key * 0x9E3779B9;
        return h ^ (h >>> 16);
    }
}
