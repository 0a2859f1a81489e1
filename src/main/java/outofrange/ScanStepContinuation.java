/*
 * Stores the tag, start and end times, count and attempt of DalnoraScanner.scanWithRetries across
 * suspensions. On resume it saves the value, sets the top bit of labelFlags and calls
 * scanWithRetries again with zeroed arguments and itself.
 */
package outofrange;

import app.bluetooth.DalnoraScanner;
import app.coroutine6.CoroutineContinuation;

public final class ScanStepContinuation extends CoroutineContinuation {
  public OutOfRangeTag state;
  public long startTime;
  public long endTime;
  public int count;
  public int attempt;
  public Object result;
  public int labelFlags;
  public final DalnoraScanner owner;

    public ScanStepContinuation(DalnoraScanner tagScanner, CoroutineContinuation continuation) {
      super(continuation);
      this.owner = tagScanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.labelFlags |= Integer.MIN_VALUE;
      return this.owner.scanWithRetries(null, 0L, 0L, 0, this);
    }
}
