/*
 * A map entry that is also a link in a doubly linked list through next and prev. Equality and
 * hashing use both key and value. setValue always throws, so an entry cannot be changed through
 * Map.Entry.
 */
package app.util.collections;

import java.util.Map;

public final class MapNode implements Map.Entry {

   public final Object key;
   public final Object value;
   public MapNode next;
   public MapNode prev;

   public MapNode(Object key, Object value)
     {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
       if(other == this) {
          return true;
       }
       if(!(other instanceof MapNode)) {
          return false;
       }
       MapNode node = (MapNode)other;
       // Key and value must be non-null, since equals and hashCode are called on both; equality
       // holds only against other MapNode instances.
       return this.key.equals(node.key) && this.value.equals(node.value);
    }

    @Override
    public final Object getKey() {
       return this.key;
    }

    @Override
    public final Object getValue() {
       return this.value;
    }

    @Override
    public final int hashCode() {
       // Example: a key hash of 6 and a value hash of 3 give 6 ^ 3 = 5.
       return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object value) {
       throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
       return this.key + "=" + this.value;
    }
}
