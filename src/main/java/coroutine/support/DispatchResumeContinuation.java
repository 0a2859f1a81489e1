/*
 * A frame of the same shape for SuspendDispatch.emit: v stores its argument in result, marks label
 * with the sign bit and re-enters emit with this frame.
 */
package coroutine.support;

import app.sync5.SuspendDispatch;

public final class DispatchResumeContinuation extends um.c_2 {
  public Object result;

  public int label;

  public final SuspendDispatch owner;

  public DispatchResumeContinuation(SuspendDispatch owner, sm.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object v(Object result) {
    this.result = result;
    this.label |= 0x80000000;
    return owner.emit(null, this);
  }
}
