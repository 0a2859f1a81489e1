/*
 * Resumes a suspended StepProcessor.process call by storing the result, setting the top bit of
 * state and calling process with a null first argument and itself.
 */
package app.platform;

import kotlin.coroutines.Continuation;
import app.flow.StepProcessor;
import app.coroutine6.CoroutineContinuation;

public final class SuspendCallContinuation extends CoroutineContinuation {
   public Object result;
   public final StepProcessor owner;
   public int state;

   public SuspendCallContinuation(StepProcessor var1, Continuation var2) {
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
