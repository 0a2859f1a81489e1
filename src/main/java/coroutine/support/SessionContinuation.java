/*
 * Carries result and label for DeviceSuspendTask.run: v keeps its argument, sets label's sign bit
 * without touching the lower bits, and re-enters run with itself.
 */
package coroutine.support;

import app.device.coroutines.DeviceSuspendTask;

public final class SessionContinuation extends um.c_2 {
  public Object result;

  public int label;

  public final DeviceSuspendTask owner;

  public SessionContinuation(DeviceSuspendTask owner, sm.c_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object v(Object result) {
    this.result = result;
    this.label |= 0x80000000;
    return owner.run(null, this);
  }
}
