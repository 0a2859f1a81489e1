/*
 * Renders the item at a given index, with mode choosing the item type. Mode 0 draws the ApiEvent
 * at that index as a LocationCard followed by a Divider, using the receiver as an ItemSource. Any
 * other mode draws a SharedPerson through SharedPersonItem with the receiver as a
 * SharingRouteMarker.
 */
package app.items;

import androidx.compose.runtime.s;

import app.compose.ui.TextComponents;
import app.api.ApiEvent;
import app.exec.ComposeHelpers;
import app.lazy.UnitValue;
import app.list.ItemKey;
import app.people.SharedPerson;
import app.quirks.UiHelpers;
import app.ui.func.QuaternaryFunction;
import app.ui.func.UnaryFunction;
import java.util.List;
import sharing.route.SharingRouteMarker;

public final class ItemContentComposable implements QuaternaryFunction {
   public final int mode;
   public final List items;
   public final Object receiver;
   public final UnaryFunction content;

   public ItemContentComposable(List var1, Object var2, UnaryFunction var3, int var4) {
      this.mode = var4;
      this.items = var1;
      this.receiver = var2;
      this.content = var3;
   }

   @Override
   public final Object invoke(Object var1, Object var2, Object var3, Object var4) {
      switch (this.mode) {
         case 0:
            ItemKey var8 = (ItemKey)var1;
            int var9 = ((Number)var2).intValue();
            s var10 = (s)var3;
            int var11 = ((Number)var4).intValue();
            // When bits 2 and 4 are both clear, the answer of f on the key fills them: 4 if true,
            // 2 if false; bits 16 and 32 are filled the same way from d on the index.
            if ((var11 & 6) == 0) {
               var11 |= (var10.f(var8) ? 4 : 2);
            }

            if ((var11 & 48) == 0) {
               var11 |= (var10.d(var9) ? 32 : 16);
            }

            // The second argument is false only when the masked bits equal 146: an incoming 128
            // with both answers false gives 128|2|16 = 146, while 0 with f true and d false gives
            // 20.
            if (var10.P(var11 & 1, (var11 & 147) != 146)) {
               ApiEvent var12 = (ApiEvent)this.items.get(var9);
               var10.Y(1155612755);
               ComposeHelpers.LocationCard(var12, ((ItemSource)this.receiver).getLoader(), this.content, var10, 0);
               TextComponents.Divider(null, 0.0F, 0L, var10, 0, 7);
               var10.p(false);
            } else {
               var10.S();
            }

            return UnitValue.a;
         default:
            ItemKey var5 = (ItemKey)var1;
            int var6 = ((Number)var2).intValue();
            s var7 = (s)var3;
            int var13 = ((Number)var4).intValue();
            if ((var13 & 6) == 0) {
               var13 |= (var7.f(var5) ? 4 : 2);
            }

            if ((var13 & 48) == 0) {
               var13 |= (var7.d(var6) ? 32 : 16);
            }

            if (var7.P(var13 & 1, (var13 & 147) != 146)) {
               SharedPerson var14 = (SharedPerson)this.items.get(var6);
               var7.Y(-1792127370);
               UiHelpers.SharedPersonItem(var14, (SharingRouteMarker)this.receiver, this.content, null, var7, 0);
               var7.p(false);
            } else {
               var7.S();
            }

            return UnitValue.a;
      }
   }
}
