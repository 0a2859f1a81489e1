package app.collections2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Depth-first walk over a hash trie. path holds one iterator per level (8: seven trie levels and
 * the collision level); each walks the entries of its node's buffer, then steps over the child
 * nodes. pathIndex is the level whose iterator stands on the next entry, and hasMore is false once
 * every level is used up. What next() yields depends on the kind of the path iterators.
 */
public class PersistentMapEntryIteratorBase implements Iterator, KMappedMarker {
    /** Levels 0 to 6 hold trie nodes; the node below level 6 is a collision node. */
    public static final int TRIE_MAX_HEIGHT = 7;

    public final PersistentMapIteratorBase[] path;
    public int pathIndex;
    public boolean hasMore = true;

    public PersistentMapEntryIteratorBase(PersistentHashMapNode root, PersistentMapIteratorBase[] path) {
        this.path = path;
        path[0].reset(PersistentHashMapNode.ENTRY_SIZE * root.entryCount(), 0, root.buffer);
        this.pathIndex = 0;
        ensureNextEntryIsReady();
    }

    /** Returns the level at or below pathIndex that stands on an entry, or -1 when there is none. */
    private int moveToNextNodeWithData(int pathIndex) {
        PersistentMapIteratorBase level = this.path[pathIndex];
        if (level.index < level.size) {
            return pathIndex;
        }
        if (level.index < level.buffer.length) {
            PersistentHashMapNode node = (PersistentHashMapNode) level.buffer[level.index];
            if (pathIndex == TRIE_MAX_HEIGHT - 1) {
                // A collision node: its whole buffer is entries.
                this.path[pathIndex + 1].reset(node.buffer.length, 0, node.buffer);
            } else {
                this.path[pathIndex + 1].reset(PersistentHashMapNode.ENTRY_SIZE * node.entryCount(), 0, node.buffer);
            }
            return moveToNextNodeWithData(pathIndex + 1);
        }
        return -1;
    }

    private void ensureNextEntryIsReady() {
        PersistentMapIteratorBase current = this.path[this.pathIndex];
        if (current.index < current.size) {
            return;
        }
        for (int i = this.pathIndex; i >= 0; i--) {
            int result = moveToNextNodeWithData(i);
            PersistentMapIteratorBase level = this.path[i];
            if (result == -1 && level.index < level.buffer.length) {
                level.index++;
                result = moveToNextNodeWithData(i);
            }
            if (result != -1) {
                this.pathIndex = result;
                return;
            }
            if (i > 0) {
                this.path[i - 1].index++;
            }
            level.reset(0, 0, PersistentHashMapNode.EMPTY.buffer);
        }
        this.hasMore = false;
    }

    /** The key of the entry that next() returns. */
    public final Object currentKey() {
        if (!this.hasMore) {
            throw new NoSuchElementException();
        }
        PersistentMapIteratorBase level = this.path[this.pathIndex];
        return level.buffer[level.index];
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public Object next() {
        if (!this.hasMore) {
            throw new NoSuchElementException();
        }
        Object result = this.path[this.pathIndex].next();
        ensureNextEntryIsReady();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
