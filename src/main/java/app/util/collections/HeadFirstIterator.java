/*
 * Walks an EvroTraSettingsViewModel from head to tail, reading the list's head only on the first
 * next(). When the current node is removed, it steps back to the previous node, or back to the
 * before-start state if there is none. Either way, the following next() returns the node that came
 * after the removed one.
 */
package app.util.collections;

import java.util.Iterator;

public final class HeadFirstIterator extends RemovalListener implements Iterator {

   public boolean beforeStart;
   public MapNode current;
   public final EvroTraSettingsViewModel list;

   public HeadFirstIterator(EvroTraSettingsViewModel list)
     {
        this.list = list;
        this.beforeStart = true;
    }

    @Override
    public final void onRemoved(MapNode removed) {
       MapNode node = this.current;
       if(removed == node) {
          node = node.prev;
          this.current = node;
          this.beforeStart = node == null;
       }
    }

    @Override
    public final boolean hasNext() {
       if(this.beforeStart) {
          // Before the first step, there is something to return only if the list is not empty.
          return this.list.head != null;
       }
       MapNode node = this.current;
       return node != null && node.next != null;
    }

    @Override
    public final Object next() {
       if(this.beforeStart) {
          this.beforeStart = false;
          this.current = this.list.head;
       } else {
          MapNode node = this.current;
          MapNode following;
          if(node != null) {
             following = node.next;
          } else {
             following = null;
          }

          this.current = following;
       }

       // Returns null once past the tail instead of throwing.
       return this.current;
    }
}
