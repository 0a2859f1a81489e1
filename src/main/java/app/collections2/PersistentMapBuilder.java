package app.collections2;

import androidx.appcompat.app.g_2;

import app.collections4.MapBuilderApi;

import java.util.AbstractMap;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableMap;

/**
 * Mutable map started from a PersistentMap. Changes build new trie nodes, so the map it started
 * from is never touched; build() returns that same map while nothing has changed. modCount goes up
 * whenever the size changes, which the builder's iterators use to detect outside changes.
 */
public final class PersistentMapBuilder extends AbstractMap implements MapBuilderApi, KMutableMap {
    public PersistentMap map;
    public PersistentHashMapNode rootNode;
    public int modCount;
    public int size;

    public PersistentMapBuilder(PersistentMap map) {
        this.map = map;
        this.rootNode = map.root;
        this.size = map.size;
    }

    private static int hash(Object key) {
        return key != null ? key.hashCode() : 0;
    }

    private void setSize(int size) {
        this.size = size;
        this.modCount++;
    }

    @Override
    public PersistentMap build() {
        if (this.rootNode != this.map.root) {
            this.map = new PersistentMap(this.rootNode, this.size);
        }
        return this.map;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public Set entrySet() {
        return new PersistentMapSet(0, this);
    }

    @Override
    public Set keySet() {
        return new PersistentMapSet(1, this);
    }

    @Override
    public boolean containsKey(Object key) {
        return this.rootNode.containsKey(key, hash(key), 0);
    }

    @Override
    public Object get(Object key) {
        return this.rootNode.get(key, hash(key), 0);
    }

    /** Returns the value the key held before, or null when it was absent. */
    @Override
    public Object put(Object key, Object value) {
        Object previous = get(key);
        g_2 result = this.rootNode.update(key, hash(key), value, 0);
        if (result != null) {
            this.rootNode = (PersistentHashMapNode) result.Z;
            if (result.Y != 0) {
                setSize(this.size + result.Y);
            }
        }
        return previous;
    }

    /** Returns the value the key held, or null when it was absent. */
    @Override
    public Object remove(Object key) {
        Object previous = get(key);
        PersistentHashMapNode newNode = this.rootNode.builderRemove(key, hash(key), 0);
        if (newNode != this.rootNode) {
            this.rootNode = newNode != null ? newNode : PersistentHashMapNode.EMPTY;
            setSize(this.size - 1);
        }
        return previous;
    }

    /** Removes the key only while it is mapped to a value equal to value. */
    @Override
    public boolean remove(Object key, Object value) {
        PersistentHashMapNode newNode = this.rootNode.builderRemove(key, value, hash(key), 0);
        if (newNode == this.rootNode) {
            return false;
        }
        this.rootNode = newNode != null ? newNode : PersistentHashMapNode.EMPTY;
        setSize(this.size - 1);
        return true;
    }

    @Override
    public void clear() {
        this.rootNode = PersistentHashMapNode.EMPTY;
        setSize(0);
    }
}
