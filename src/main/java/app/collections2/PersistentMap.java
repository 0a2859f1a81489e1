/*
 * Holds an immutable hash map as a root node plus a cached entry count, and answers reads by
 * hashing the key and asking the root node. A null key is looked up with hash 0 instead of
 * throwing. Writes never change this object: putOrUpdate asks the root for an updated node and
 * wraps the result in a new map, and newBuilder hands this map to a PersistentMapBuilder for
 * batched edits. The entry and key views read through this map and its size.
 */
package app.collections2;

import app.collections1.AbstractPersistentMap;
import app.collections4.MapBuilderApi;
import app.collections4.PersistentMapApi;
import app.util6.Pair2;

import java.util.Set;

public class PersistentMap extends AbstractPersistentMap implements PersistentMapApi
{
    /**
     * Shared empty map built on the empty root node with size 0, a starting point for building
     * maps.
     */
    public static final PersistentMap EMPTY = new PersistentMap(PersistentHashMapNode.EMPTY, 0);
    public final PersistentHashMapNode root;
    public final int size;

    public PersistentMap(PersistentHashMapNode root, int size)
    {
        this.root = root;
        this.size = size;
    }


    @Override
    public int getSize()
    {
        return this.size;
    }


    /** Entries and keys are views of kind 0 and 1 over this map. */
    @Override
    public Set getEntries()
    {
        return new PersistentMapValues(this, 0);
    }


    @Override
    public Set keySet()
    {
        return new PersistentMapValues(this, 1);
    }


    @Override
    public MapBuilderApi builder()
    {
        return this.newBuilder();
    }


    public PersistentMapBuilder newBuilder()
    {
        return new PersistentMapBuilder(this);
    }


    @Override
    public boolean containsKey(Object key)
    {
        PersistentHashMapNode map = this.root;

        int hash = key != null ? key.hashCode() : 0;
        return map.containsKey(key, hash, 0);
    }

    @Override
    public Object get(Object key)
    {
        PersistentHashMapNode map = this.root;

        int hash = key != null ? key.hashCode() : 0;
        return map.get(key, hash, 0);
    }



    // returns this map when the update changes nothing
    public final PersistentMap putOrUpdate(Object key, Pair2 action)
    {
        PersistentHashMapNode map = this.root;

        final int hash = key != null ? key.hashCode() : 0;

        // A null result returns this same instance, so a caller can detect a no-op update by
        // reference equality.
        androidx.appcompat.app.g_2 result = map.update(key, hash, action, 0);
        if(result == null)
        {
            // no updates
            return this;
        }
        else
        {
            // new node with possible added size
            return new PersistentMap((PersistentHashMapNode) result.Z, this.size + result.Y);
        }
    }

}
