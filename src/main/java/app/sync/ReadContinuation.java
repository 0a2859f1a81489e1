/*
 * Stores the suspended state of DeviceSyncJob.invoke under the names shown: the resumed result
 * goes in chunks, and the step label with its sign-bit flag lives in cursorLocation. Resuming
 * re-enters invoke with a null first argument.
 */
package app.sync;

import kotlin.coroutines.Continuation;

import app.coroutine6.CoroutineContinuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ReadContinuation extends CoroutineContinuation {
   public Object chunks;
   public FlowCollector emit;
   public int cursorLocation;
   public int count;
   public final DeviceSyncJob read;

   public ReadContinuation(DeviceSyncJob read, Continuation completion) {
      super(completion);
      this.read = read;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.chunks = result;
      this.cursorLocation |= Integer.MIN_VALUE;
      return this.read.invoke(null, this);
   }
}
