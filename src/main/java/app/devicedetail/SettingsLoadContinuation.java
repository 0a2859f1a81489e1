/*
 * Resumes a suspended StepProcessor.process call: it stores the incoming result, sets the top bit
 * of state and calls process again with a null first argument and itself as continuation.
 */
package app.devicedetail;

import kotlin.coroutines.Continuation;
import app.flow.StepProcessor;
import app.coroutine6.CoroutineContinuation;

public final class SettingsLoadContinuation extends CoroutineContinuation {
   public Object result;
   public final StepProcessor owner;
   public int state;

   public SettingsLoadContinuation(StepProcessor var1, Continuation var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.state |= Integer.MIN_VALUE;
      return this.owner.process(null, this);
   }
}
