package app.collections2;

import androidx.appcompat.app.g_2;

/**
 * One node of the hash trie behind PersistentMap. Each level consumes five bits of the key hash
 * (shift 0, 5, ... 30). buffer holds the entries first, key and value alternating, in the order of
 * their bits in dataMap, then the child nodes in reverse order of their bits in nodeMap. Below
 * shift 30 all 32 bits are used up, so keys whose hashes are equal end in a collision node: both
 * maps 0 and buffer a plain list of key/value pairs. Nodes are never changed once shared; every
 * update returns new nodes along the changed path.
 */
public final class PersistentHashMapNode {
    public static final int ENTRY_SIZE = 2;
    public static final int LOG_MAX_BRANCHING_FACTOR = 5;
    public static final int MAX_SHIFT = 30;

    public static final PersistentHashMapNode EMPTY = new PersistentHashMapNode(0, 0, new Object[0]);

    public final int dataMap;
    public final int nodeMap;
    public final Object[] buffer;

    public PersistentHashMapNode(int dataMap, int nodeMap, Object[] buffer) {
        this.dataMap = dataMap;
        this.nodeMap = nodeMap;
        this.buffer = buffer;
    }

    public static int indexSegment(int hash, int shift) {
        return (hash >> shift) & 0x1f;
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public boolean hasEntryAt(int positionMask) {
        return (this.dataMap & positionMask) != 0;
    }

    public boolean hasNodeAt(int positionMask) {
        return (this.nodeMap & positionMask) != 0;
    }

    public int entryKeyIndex(int positionMask) {
        return ENTRY_SIZE * Integer.bitCount(this.dataMap & (positionMask - 1));
    }

    public int nodeIndex(int positionMask) {
        return this.buffer.length - 1 - Integer.bitCount(this.nodeMap & (positionMask - 1));
    }

    public int entryCount() {
        return Integer.bitCount(this.dataMap);
    }

    public PersistentHashMapNode nodeAtIndex(int nodeIndex) {
        return (PersistentHashMapNode) this.buffer[nodeIndex];
    }

    public boolean containsKey(Object key, int hash, int shift) {
        int positionMask = 1 << indexSegment(hash, shift);
        if (hasEntryAt(positionMask)) {
            return same(key, this.buffer[entryKeyIndex(positionMask)]);
        }
        if (hasNodeAt(positionMask)) {
            PersistentHashMapNode target = nodeAtIndex(nodeIndex(positionMask));
            if (shift == MAX_SHIFT) {
                return target.collisionKeyIndex(key) != -1;
            }
            return target.containsKey(key, hash, shift + LOG_MAX_BRANCHING_FACTOR);
        }
        return false;
    }

    public Object get(Object key, int hash, int shift) {
        int positionMask = 1 << indexSegment(hash, shift);
        if (hasEntryAt(positionMask)) {
            int keyIndex = entryKeyIndex(positionMask);
            return same(key, this.buffer[keyIndex]) ? this.buffer[keyIndex + 1] : null;
        }
        if (hasNodeAt(positionMask)) {
            PersistentHashMapNode target = nodeAtIndex(nodeIndex(positionMask));
            if (shift == MAX_SHIFT) {
                int keyIndex = target.collisionKeyIndex(key);
                return keyIndex != -1 ? target.buffer[keyIndex + 1] : null;
            }
            return target.get(key, hash, shift + LOG_MAX_BRANCHING_FACTOR);
        }
        return null;
    }

    /**
     * Puts value under key. Returns null when the key already holds this very value (nothing
     * changes), else a g_2 whose Y is the size change (1 for a new key, 0 for a replaced value) and
     * whose Z is the new node.
     */
    public g_2 update(Object key, int hash, Object value, int shift) {
        int positionMask = 1 << indexSegment(hash, shift);
        if (hasEntryAt(positionMask)) {
            int keyIndex = entryKeyIndex(positionMask);
            Object storedKey = this.buffer[keyIndex];
            if (same(key, storedKey)) {
                if (this.buffer[keyIndex + 1] == value) {
                    return null;
                }
                Object[] newBuffer = this.buffer.clone();
                newBuffer[keyIndex + 1] = value;
                return new g_2(0, new PersistentHashMapNode(this.dataMap, this.nodeMap, newBuffer));
            }
            // Another key owns this segment: both go one level down into a new child node.
            Object storedValue = this.buffer[keyIndex + 1];
            PersistentHashMapNode child = makeNode(storedKey != null ? storedKey.hashCode() : 0, storedKey, storedValue,
                    hash, key, value, shift + LOG_MAX_BRANCHING_FACTOR);
            int nodeIndex = nodeIndex(positionMask) + 1;
            Object[] newBuffer = replaceEntryWithNode(keyIndex, nodeIndex, child);
            return new g_2(1, new PersistentHashMapNode(this.dataMap ^ positionMask, this.nodeMap | positionMask, newBuffer));
        }
        if (hasNodeAt(positionMask)) {
            int nodeIndex = nodeIndex(positionMask);
            PersistentHashMapNode target = nodeAtIndex(nodeIndex);
            g_2 result = shift == MAX_SHIFT ? target.collisionPut(key, value)
                    : target.update(key, hash, value, shift + LOG_MAX_BRANCHING_FACTOR);
            if (result == null) {
                return null;
            }
            result.Z = updateNodeAtIndex(nodeIndex, positionMask, (PersistentHashMapNode) result.Z);
            return result;
        }
        int keyIndex = entryKeyIndex(positionMask);
        Object[] newBuffer = insertEntryAtIndex(this.buffer, keyIndex, key, value);
        return new g_2(1, new PersistentHashMapNode(this.dataMap | positionMask, this.nodeMap, newBuffer));
    }

    /**
     * Removes key. Returns this node when the key is absent, null when the node is left empty,
     * else the new node.
     */
    public PersistentHashMapNode remove(Object key, int hash, int shift) {
        return remove(key, hash, shift, false, null, true);
    }

    /** As remove(key, hash, shift), but only when key is mapped to a value equal to value. */
    public PersistentHashMapNode remove(Object key, Object value, int hash, int shift) {
        return remove(key, hash, shift, true, value, true);
    }

    /**
     * The removes of a builder. A child left with a single entry is kept as it is rather than
     * pulled up, so the entries of the nodes above keep their order and a builder iterator that
     * removes while walking never meets an entry twice.
     */
    public PersistentHashMapNode builderRemove(Object key, int hash, int shift) {
        return remove(key, hash, shift, false, null, false);
    }

    public PersistentHashMapNode builderRemove(Object key, Object value, int hash, int shift) {
        return remove(key, hash, shift, true, value, false);
    }

    private PersistentHashMapNode remove(Object key, int hash, int shift, boolean matchValue, Object value, boolean collapse) {
        int positionMask = 1 << indexSegment(hash, shift);
        if (hasEntryAt(positionMask)) {
            int keyIndex = entryKeyIndex(positionMask);
            if (same(key, this.buffer[keyIndex]) && (!matchValue || same(value, this.buffer[keyIndex + 1]))) {
                if (this.buffer.length == ENTRY_SIZE) {
                    return null;
                }
                return new PersistentHashMapNode(this.dataMap ^ positionMask, this.nodeMap, removeEntryAtIndex(this.buffer, keyIndex));
            }
            return this;
        }
        if (hasNodeAt(positionMask)) {
            int nodeIndex = nodeIndex(positionMask);
            PersistentHashMapNode target = nodeAtIndex(nodeIndex);
            PersistentHashMapNode newNode;
            if (shift == MAX_SHIFT) {
                newNode = target.collisionRemove(key, matchValue, value);
            } else {
                newNode = target.remove(key, hash, shift + LOG_MAX_BRANCHING_FACTOR, matchValue, value, collapse);
            }
            if (newNode == null) {
                if (this.buffer.length == 1) {
                    return null;
                }
                return new PersistentHashMapNode(this.dataMap, this.nodeMap ^ positionMask, removeNodeAtIndex(this.buffer, nodeIndex));
            }
            if (newNode != target) {
                if (!collapse) {
                    Object[] newBuffer = this.buffer.clone();
                    newBuffer[nodeIndex] = newNode;
                    return new PersistentHashMapNode(this.dataMap, this.nodeMap, newBuffer);
                }
                return updateNodeAtIndex(nodeIndex, positionMask, newNode);
            }
            return this;
        }
        return this;
    }

    public int collisionKeyIndex(Object key) {
        for (int i = 0; i < this.buffer.length; i += ENTRY_SIZE) {
            if (same(key, this.buffer[i])) {
                return i;
            }
        }
        return -1;
    }

    private g_2 collisionPut(Object key, Object value) {
        int keyIndex = collisionKeyIndex(key);
        if (keyIndex != -1) {
            if (this.buffer[keyIndex + 1] == value) {
                return null;
            }
            Object[] newBuffer = this.buffer.clone();
            newBuffer[keyIndex + 1] = value;
            return new g_2(0, new PersistentHashMapNode(0, 0, newBuffer));
        }
        return new g_2(1, new PersistentHashMapNode(0, 0, insertEntryAtIndex(this.buffer, 0, key, value)));
    }

    private PersistentHashMapNode collisionRemove(Object key, boolean matchValue, Object value) {
        int keyIndex = collisionKeyIndex(key);
        if (keyIndex != -1 && (!matchValue || same(value, this.buffer[keyIndex + 1]))) {
            if (this.buffer.length == ENTRY_SIZE) {
                return null;
            }
            return new PersistentHashMapNode(0, 0, removeEntryAtIndex(this.buffer, keyIndex));
        }
        return this;
    }

    /**
     * Puts newNode in place of the child at nodeIndex. A child left with a single entry and no
     * children is pulled up into this node as an entry.
     */
    private PersistentHashMapNode updateNodeAtIndex(int nodeIndex, int positionMask, PersistentHashMapNode newNode) {
        Object[] newNodeBuffer = newNode.buffer;
        if (newNodeBuffer.length == ENTRY_SIZE && newNode.nodeMap == 0) {
            if (this.buffer.length == 1) {
                // The child is this node's only content: it takes this node's place, its entry
                // sitting at this level's bit.
                return new PersistentHashMapNode(this.nodeMap, 0, newNodeBuffer);
            }
            int keyIndex = entryKeyIndex(positionMask);
            Object[] newBuffer = replaceNodeWithEntry(nodeIndex, keyIndex, newNodeBuffer[0], newNodeBuffer[1]);
            return new PersistentHashMapNode(this.dataMap ^ positionMask, this.nodeMap ^ positionMask, newBuffer);
        }
        Object[] newBuffer = this.buffer.clone();
        newBuffer[nodeIndex] = newNode;
        return new PersistentHashMapNode(this.dataMap, this.nodeMap, newBuffer);
    }

    private static PersistentHashMapNode makeNode(int hash1, Object key1, Object value1, int hash2, Object key2, Object value2, int shift) {
        if (shift > MAX_SHIFT) {
            return new PersistentHashMapNode(0, 0, new Object[]{key1, value1, key2, value2});
        }
        int bit1 = indexSegment(hash1, shift);
        int bit2 = indexSegment(hash2, shift);
        if (bit1 != bit2) {
            Object[] nodeBuffer = bit1 < bit2 ? new Object[]{key1, value1, key2, value2} : new Object[]{key2, value2, key1, value1};
            return new PersistentHashMapNode((1 << bit1) | (1 << bit2), 0, nodeBuffer);
        }
        PersistentHashMapNode node = makeNode(hash1, key1, value1, hash2, key2, value2, shift + LOG_MAX_BRANCHING_FACTOR);
        return new PersistentHashMapNode(0, 1 << bit1, new Object[]{node});
    }

    /** nodeIndex is where the node goes in the current buffer; the entry at keyIndex leaves. */
    private Object[] replaceEntryWithNode(int keyIndex, int nodeIndex, PersistentHashMapNode node) {
        int newNodeIndex = nodeIndex - ENTRY_SIZE;
        Object[] newBuffer = new Object[this.buffer.length - ENTRY_SIZE + 1];
        System.arraycopy(this.buffer, 0, newBuffer, 0, keyIndex);
        System.arraycopy(this.buffer, keyIndex + ENTRY_SIZE, newBuffer, keyIndex, nodeIndex - keyIndex - ENTRY_SIZE);
        newBuffer[newNodeIndex] = node;
        System.arraycopy(this.buffer, nodeIndex, newBuffer, newNodeIndex + 1, this.buffer.length - nodeIndex);
        return newBuffer;
    }

    private Object[] replaceNodeWithEntry(int nodeIndex, int keyIndex, Object key, Object value) {
        Object[] newBuffer = new Object[this.buffer.length + 1];
        System.arraycopy(this.buffer, 0, newBuffer, 0, keyIndex);
        newBuffer[keyIndex] = key;
        newBuffer[keyIndex + 1] = value;
        System.arraycopy(this.buffer, keyIndex, newBuffer, keyIndex + ENTRY_SIZE, nodeIndex - keyIndex);
        System.arraycopy(this.buffer, nodeIndex + 1, newBuffer, nodeIndex + ENTRY_SIZE, this.buffer.length - nodeIndex - 1);
        return newBuffer;
    }

    private static Object[] insertEntryAtIndex(Object[] buffer, int keyIndex, Object key, Object value) {
        Object[] newBuffer = new Object[buffer.length + ENTRY_SIZE];
        System.arraycopy(buffer, 0, newBuffer, 0, keyIndex);
        newBuffer[keyIndex] = key;
        newBuffer[keyIndex + 1] = value;
        System.arraycopy(buffer, keyIndex, newBuffer, keyIndex + ENTRY_SIZE, buffer.length - keyIndex);
        return newBuffer;
    }

    private static Object[] removeEntryAtIndex(Object[] buffer, int keyIndex) {
        Object[] newBuffer = new Object[buffer.length - ENTRY_SIZE];
        System.arraycopy(buffer, 0, newBuffer, 0, keyIndex);
        System.arraycopy(buffer, keyIndex + ENTRY_SIZE, newBuffer, keyIndex, buffer.length - keyIndex - ENTRY_SIZE);
        return newBuffer;
    }

    private static Object[] removeNodeAtIndex(Object[] buffer, int nodeIndex) {
        Object[] newBuffer = new Object[buffer.length - 1];
        System.arraycopy(buffer, 0, newBuffer, 0, nodeIndex);
        System.arraycopy(buffer, nodeIndex + 1, newBuffer, nodeIndex, buffer.length - nodeIndex - 1);
        return newBuffer;
    }
}
