package app.collections2;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * Walk over a builder's trie that supports remove. A change of the builder's size made other than
 * through this iterator makes the next step throw ConcurrentModificationException. After a remove
 * (or a write through an entry) the path is rebuilt from the new root to the key it stood on.
 */
public class PersistentMapBuilderIteratorBase extends PersistentMapEntryIteratorBase {
    public final PersistentMapBuilder builder;
    public Object lastIteratedKey;
    public boolean nextWasInvoked;
    public int expectedModCount;

    public PersistentMapBuilderIteratorBase(PersistentMapBuilder builder, PersistentMapIteratorBase[] path) {
        super(builder.rootNode, path);
        this.builder = builder;
        this.expectedModCount = builder.modCount;
    }

    @Override
    public Object next() {
        if (this.builder.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        this.lastIteratedKey = currentKey();
        this.nextWasInvoked = true;
        return super.next();
    }

    @Override
    public void remove() {
        if (!this.nextWasInvoked) {
            throw new IllegalStateException();
        }
        if (this.hasMore) {
            Object key = currentKey();
            this.builder.remove(this.lastIteratedKey);
            resetPath(key != null ? key.hashCode() : 0, this.builder.rootNode, key, 0);
        } else {
            this.builder.remove(this.lastIteratedKey);
        }
        this.lastIteratedKey = null;
        this.nextWasInvoked = false;
        this.expectedModCount = this.builder.modCount;
    }

    /** Points the path, from level pathIndex of node down, at key, which must be in node. */
    public final void resetPath(int hash, PersistentHashMapNode node, Object key, int pathIndex) {
        int shift = pathIndex * PersistentHashMapNode.LOG_MAX_BRANCHING_FACTOR;
        if (shift > PersistentHashMapNode.MAX_SHIFT) {
            int keyIndex = node.collisionKeyIndex(key);
            if (keyIndex == -1) {
                throw new NoSuchElementException();
            }
            this.path[pathIndex].reset(node.buffer.length, keyIndex, node.buffer);
            this.pathIndex = pathIndex;
            return;
        }
        int positionMask = 1 << PersistentHashMapNode.indexSegment(hash, shift);
        if (node.hasEntryAt(positionMask)) {
            this.path[pathIndex].reset(PersistentHashMapNode.ENTRY_SIZE * node.entryCount(), node.entryKeyIndex(positionMask), node.buffer);
            this.pathIndex = pathIndex;
            return;
        }
        int nodeIndex = node.nodeIndex(positionMask);
        this.path[pathIndex].reset(PersistentHashMapNode.ENTRY_SIZE * node.entryCount(), nodeIndex, node.buffer);
        resetPath(hash, node.nodeAtIndex(nodeIndex), key, pathIndex + 1);
    }
}
