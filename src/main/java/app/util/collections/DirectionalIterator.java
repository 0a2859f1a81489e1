/*
 * Walks a doubly linked run of MapNode entries from start to end inclusive, forward for direction
 * 0 and backward otherwise. It stays valid when nodes are removed: onRemoved moves end and next
 * off a node being unlinked. That call must come before the node's own links are cleared, because
 * it reads them.
 */
package app.util.collections;

import java.util.Iterator;

public final class DirectionalIterator extends RemovalListener implements Iterator {
   // 0 walks from head to tail, any other value from tail to head.
   public final int direction;
   public MapNode end;
   public MapNode next;

   public DirectionalIterator(MapNode start, MapNode end, int direction)
     {
        this.direction = direction;
        this.end = end;
        this.next = start;
    }

    @Override
    public final void onRemoved(MapNode removed) {
       // When the one node left is both next and end, its removal ends the iteration.
       if(this.end == removed && removed == this.next) {
          this.next = null;
          this.end = null;
       }

       MapNode currentEnd = this.end;
       // A removed end pulls back one step against the walk; for example, a forward walk ending at
       // C now ends at B.
       if(currentEnd == removed) {
          MapNode newEnd;
          switch(this.direction) {
          case 0:
             newEnd = currentEnd.prev;
             break;
          default:
             newEnd = currentEnd.next;
             break;
          }

          this.end = newEnd;
       }

       MapNode currentNext = this.next;
       if(currentNext == removed) {
          MapNode newNext;
          // With end already null nothing remains; otherwise next moves one step on in the walk
          // direction.
          if(currentNext == this.end || this.end == null) {
             newNext = null;
          } else {
             newNext = this.nextNode(currentNext);
          }

          this.next = newNext;
       }
    }

    public final MapNode nextNode(MapNode node) {
       switch(this.direction) {
       case 0:
          return node.next;
       default:
          return node.prev;
       }
    }

    @Override
    public final boolean hasNext() {
       return this.next != null;
    }

    @Override
    public final Object next() {
       MapNode current = this.next;
       MapNode following;
       // Once the end node has been returned, next becomes null and hasNext reports false. Called
       // with nothing left, this returns null instead of throwing.
       if(current != this.end && this.end != null) {
          following = this.nextNode(current);
       } else {
          following = null;
       }

       this.next = following;
       return current;
    }
}
