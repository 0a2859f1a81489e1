/*
 * Passes content to one of two helpers chosen by mode: BackPressHandler for mode 0 and
 * SelfieCloseButton for any other. Both branches cast the first argument to s and pass t_2.M of
 * flags with the low bit set.
 */
package app.effects;

import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;

import app.lazy.UnitValue;
import app.tracker.ui.BackPressHelpers;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.util7.SharedHelpers;

public final class OrientationScreenContent implements BinaryFunction {
   public final int mode;
   public final ThunkFunction content;
   public final int flags;

   public OrientationScreenContent(int var1, int var2, ThunkFunction var3) {
      this.mode = var2;
      this.content = var3;
      this.flags = var1;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      int var5;
      s var6;
      switch (this.mode) {
         case 0:
            var6 = (s)var1;
            var5 = ((Integer)var2).intValue();
            // The incoming integer is read and then replaced; only flags matter, so flags 4
            // becomes 5 before M.
            var5 = t_2.M(this.flags | 1);
            BackPressHelpers.BackPressHandler(this.content, var6, var5);
            return UnitValue.unit;
         default:
            var6 = (s)var1;
            var5 = ((Integer)var2).intValue();
            var5 = t_2.M(this.flags | 1);
            SharedHelpers.SelfieCloseButton(this.content, var6, var5);
            return UnitValue.unit;
      }
   }
}
