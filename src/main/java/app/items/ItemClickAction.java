/*
 * Takes a numeric index and reads that element of items, discarding it and returning null; the
 * three modes run the same steps.
 */
package app.items;

import app.ui.func.UnaryFunction;

import java.util.List;

public final class ItemClickAction implements UnaryFunction {
   public final int mode;
   public final List items;

   public ItemClickAction(List var1, int var2) {
      this.mode = var2;
      this.items = var1;
   }

   @Override
   public final Object invoke(Object var1) {
      switch (this.mode) {
         case 0:
            // intValue narrows any Number, so a Long index is truncated to int before the lookup.
            int var4 = ((Number)var1).intValue();
            this.items.get(var4);
            return null;
         case 1:
            int var5 = ((Number)var1).intValue();
            this.items.get(var5);
            return null;
         default:
            int var3 = ((Number)var1).intValue();
            this.items.get(var3);
            return null;
      }
   }
}
