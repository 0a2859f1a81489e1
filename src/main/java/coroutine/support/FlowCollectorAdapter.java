/*
 * Bridges a FlowDispatcher to a collector by wrapping it in a SuspendDispatch tagged by kind.
 */
package coroutine.support;

import app.devices.FlowDispatcher;

import app.sync5.SuspendDispatch;

public final class FlowCollectorAdapter implements sn.i_2 {
  public final int kind;

  public final FlowDispatcher delegate;

  public FlowCollectorAdapter(FlowDispatcher delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final Object a(sn.j_2 collector, sm.c_2 continuation) {
    switch(this.kind) {
      case 0: {
        Object outcome = this.delegate.collect(new SuspendDispatch(collector, 13), continuation);
        // The suspension marker passes through unchanged; any other outcome becomes om.z_2.a.
        return outcome == tm.a_2.COROUTINE_SUSPENDED ? outcome : om.z_2.a;
      }
      // Any kind other than 0 takes this branch and uses tag 14.
      default: {
        Object outcome = this.delegate.collect(new SuspendDispatch(collector, 14), continuation);
        return outcome == tm.a_2.COROUTINE_SUSPENDED ? outcome : om.z_2.a;
      }
    }
  }
}
