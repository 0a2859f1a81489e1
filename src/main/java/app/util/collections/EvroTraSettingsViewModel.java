/*
 * Keeps an insertion-ordered, doubly linked map of MapNode entries with head, tail and size.
 * Lookup walks the list. Each iterator is tracked weakly, so removals can correct any that are
 * still alive. removeEntry notifies each live iterator before unlinking the node, which lets them
 * read its links. Equality, hashing and toString all walk the entries from head to tail through
 * iterator().
 */
package app.util.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class EvroTraSettingsViewModel implements Iterable {

   public MapNode head;
   public MapNode tail;
   // Live iterators that must be told about removed nodes.
   public final WeakHashMap iterators;
   /**
    * Decremented on each removal; equals compares it before walking any entries.
    */
   public int size;

    public EvroTraSettingsViewModel()
     {
        this.iterators = new WeakHashMap();
        this.size = 0;
    }

    public MapNode findNode(Object key) {
       MapNode node;
       for(node = this.head; node != null; node = node.next) {
          // Stored keys must not be null, because equals is called on them; a null argument simply
          // matches nothing.
          if(node.key.equals(key)) {
             break;
          }
       }

       // Null when no key matches, which includes an empty list.
       return node;
    }

    public Object removeEntry(Object key) {
       MapNode node = this.findNode(key);
       Object result;
       if(node == null) {
          result = null;
       } else {
          --this.size;
          WeakHashMap listeners = this.iterators;
          if(!listeners.isEmpty()) {
             Iterator keys = listeners.keySet().iterator();

             // Listeners see the node while its prev and next are still intact, which
             // DirectionalIterator needs to move past it.
             while(keys.hasNext()) {
                ((RemovalListener)keys.next()).onRemoved(node);
             }
          }

          MapNode previous = node.prev;
          // A node with no prev was the head and one with no next was the tail; removing the only
          // node leaves both head and tail null.
          if(previous != null) {
             previous.next = node.next;
          } else {
             this.head = node.next;
          }

          MapNode following = node.next;
          if(following != null) {
             following.prev = previous;
          } else {
             this.tail = previous;
          }

          // The removed node keeps no links into the list afterwards.
          node.next = null;
          node.prev = null;
          result = node.value;
       }

       return result;
    }

    @Override
    public final boolean equals(Object other) {
       if(other == this) {
          return true;
       }
       if(!(other instanceof EvroTraSettingsViewModel)) {
          return false;
       }
       EvroTraSettingsViewModel map = (EvroTraSettingsViewModel)other;
       // Different sizes fail at once; otherwise entries are compared pairwise in order, so the
       // same mappings in another order are unequal.
       if(this.size != map.size) {
          return false;
       }
       Iterator own = this.iterator();
       Iterator others = map.iterator();

       while(own.hasNext() && others.hasNext()) {
          Map.Entry entry = (Map.Entry)own.next();
          Object otherEntry = others.next();
          if(entry == null && otherEntry != null || entry != null && !entry.equals(otherEntry)) {
             return false;
          }
       }

       // Equal only if both iterators run out together.
       return !own.hasNext() && !others.hasNext();
    }

    @Override
    public final int hashCode() {
       int hash = 0;
       Iterator entries = this.iterator();

       while(entries.hasNext()) {
          // The sum does not depend on order; for example, entries hashing to 3 and 5 give 8.
          hash += entries.next().hashCode();
       }

       return hash;
    }

    @Override
    public final Iterator iterator() {
       // Every iterator walks forward from head to tail and is registered in the weak map with a
       // placeholder value.
       DirectionalIterator iterator = new DirectionalIterator(this.head, this.tail, 0);
       this.iterators.put(iterator, Boolean.FALSE);
       return iterator;
    }

    @Override
    public final String toString() {
       StringBuilder builder = new StringBuilder();
       builder.append("[");
       Iterator entries = this.iterator();

       while(true) {
          if(!entries.hasNext()) {
             builder.append("]");
             return builder.toString();
          }

          // Example: entries a=1 and b=2 print as [a=1, b=2].
          builder.append(entries.next().toString());
          if(entries.hasNext()) {
             builder.append(", ");
          }
       }
    }
}
