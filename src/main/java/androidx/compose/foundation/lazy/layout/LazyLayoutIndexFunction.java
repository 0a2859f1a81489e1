/*
 * Supplies two index callbacks for a lazy layout's semantics node, chosen by a branch number.
 * Branch 0 maps an item key to its index by a linear search. Any other branch validates an index
 * and launches a coroutine on the node's scope to scroll there. Both fetch the current item
 * provider from the node each time they run, so they see item changes made after construction.
 */
package androidx.compose.foundation.lazy.layout;

import coroutines.BuildersKt;
import app.ui.func.UnaryFunction;
import preconditions.Preconditions;
import app.image.options.HashMixer;

public final class LazyLayoutIndexFunction implements UnaryFunction {
   public final int switchId;
   public final LazyLayoutSemanticsModifierNode node;

   public LazyLayoutIndexFunction(LazyLayoutSemanticsModifierNode node, int switchId) {
      this.switchId = switchId;
      this.node = node;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.switchId) {
         case 0: {
            // Index of the item with the given key, or -1 if there is none
            LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) this.node.itemContentFactory.get();
            int itemCount = itemProvider.getItemCount();
            int index = 0;
            while (true) {
               if (index < itemCount) {
                  // The first matching key wins, so with duplicate keys the lowest index is
                  // returned. An empty provider yields -1 at once.
                  if (!itemProvider.getKey(index).equals(value)) {
                     index++;
                     continue;
                  }
               } else {
                  index = -1;
               }
               return index;
            }
         }
         default: {
            int index = (Integer) value;
            LazyLayoutSemanticsModifierNode node = this.node;
            LazyLayoutItemProvider itemProvider = (LazyLayoutItemProvider) node.itemContentFactory.get();
            // Valid indices run from 0 to itemCount minus 1. With 5 items, index 4 passes, while 5
            // or -1 reaches the check with both bounds in its message.
            if (index < 0 || index >= itemProvider.getItemCount()) {
               Preconditions.check(HashMixer.format(index, "Can't scroll to index ", ", it is out of bounds [0, ")
                     .append(itemProvider.getItemCount()).append(')').toString());
            }
            // The mask 3 marks both null arguments as defaulted. TRUE is returned without waiting
            // on the launched work.
            BuildersKt.launch$default(node.getScope(), null, null, new LazyLayoutCoroutine(node, index, null, 0), 3);
            return Boolean.TRUE;
         }
      }
   }
}
