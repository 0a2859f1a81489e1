/*
 * Resumes a suspended TrackerFlowCollector.handleTrackerState call: it stores the result, sets the
 * top bit of state and re-enters handleTrackerState with a null first argument and itself. The
 * loader field is not assigned here.
 */
package app.items;

import kotlin.coroutines.Continuation;
import app.coroutine6.CoroutineContinuation;
import app.tracker.flow.TrackerFlowCollector;
import app.dalnora.info.DalnoraDetails;

public final class ItemLoadContinuation extends CoroutineContinuation {
   public DalnoraDetails loader;
   public Object result;
   public final TrackerFlowCollector owner;
   public int state;

   public ItemLoadContinuation(TrackerFlowCollector var1, Continuation var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.state |= Integer.MIN_VALUE;
      return this.owner.handleTrackerState(null, this);
   }
}
