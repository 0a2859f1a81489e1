/*
 * Carries the suspended state of DecodeFlow.collect (the collector, a count, a step label and the
 * resumed result) and re-enters collect with itself as the continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;

import app.coroutine6.CoroutineContinuation;

import decode.DecodeFlow;

import kotlinx.coroutines.flow.FlowCollector;

public final class BlockingContinuation extends CoroutineContinuation {
   public Object result;
   public int label;
   public FlowCollector collector;
   public int count;
   public final DecodeFlow owner;

   public BlockingContinuation(DecodeFlow owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing Integer.MIN_VALUE sets only the sign bit, so a label of 2 becomes 0x80000002 while
      // the low bits keep their value.
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
