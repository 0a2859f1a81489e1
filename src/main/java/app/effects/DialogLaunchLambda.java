/*
 * Implements a two-argument suspending lambda that applies a VisibilityConfig to a DialogState and
 * finishes without suspending. invoke builds a fresh copy through create and runs its body. The
 * body picks the config from isLarge, min and max and passes it to Item.apply.
 */
package app.effects;

import app.compat2.IntrinsicsUtils;
import kotlin.coroutines.Continuation;
import app.coroutines.FunctionReference;
import app.lazy.UnitValue;
import app.lifecycle.DialogState;
import app.lifecycle.Item;
import app.lifecycle.VisibilityConfig;
import kotlinx.coroutines.CoroutineScope;
import app.coroutine6.ArityContinuationLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ui.func.BinaryFunction;

public final class DialogLaunchLambda extends ArityContinuationLambda implements BinaryFunction {
   public final boolean isLarge;
   public final int min;
   public final int max;
   public final DialogState dialogState;

   public DialogLaunchLambda(boolean var1, int var2, int var3, DialogState var4, Continuation var5) {
      super(2, var5);
      this.isLarge = var1;
      this.min = var2;
      this.max = var3;
      this.dialogState = var4;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      return ((DialogLaunchLambda)this.create((CoroutineScope)var1, (Continuation)var2)).invokeSuspend(UnitValue.unit);
   }

   @Override
   public final Continuation create(Object var1, Continuation var2) {
      return new DialogLaunchLambda(this.isLarge, this.min, this.max, this.dialogState, var2);
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      CoroutineSingletons var4 = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed input result is rethrown here before any config is built.
      IntrinsicsUtils.throwIfFailure(var1);
      int var2;
      FunctionReference var5;
      VisibilityConfig var6;
      // Large uses the range min to max with 1 and reference 25; otherwise both bounds are min
      // with 2 and reference 26. For min 3 and max 8 this gives (3, 8, 1) or (3, 3, 2).
      if (this.isLarge) {
         var5 = new FunctionReference(25);
         var2 = this.max;
         int var3 = this.min;
         var6 = new VisibilityConfig(var3, var2, 1, var5);
      } else {
         var5 = new FunctionReference(26);
         var2 = this.min;
         var6 = new VisibilityConfig(var2, var2, 2, var5);
      }

      Item.apply(this.dialogState, var6, var6);
      return UnitValue.unit;
   }
}
