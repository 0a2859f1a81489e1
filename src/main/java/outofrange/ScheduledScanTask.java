/*
 * Zero-argument callback that reads the Handler from the scanner's second field on every call.
 * When the continuation is no longer active, nothing is posted, and unit is returned in both
 * cases.
 */
package outofrange;

import android.os.Handler;
import app.bluetooth.DalnoraScanner;
import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Re-posts the scan runnable after the given delay (milliseconds) while the scope is still active.
 */
public final class ScheduledScanTask implements ThunkFunction {

  public final CancellableContinuation scope;
  public final DalnoraScanner handlerHolder;
  public final Runnable runnable;
  public final long delay;

  public ScheduledScanTask(
      CancellableContinuation scope,
      DalnoraScanner handlerHolder,
      Runnable runnable,
      long delay) {
    this.scope = scope;
    this.handlerHolder = handlerHolder;
    this.runnable = runnable;
    this.delay = delay;
  }

  @Override
  public final Object invoke() {
    Handler handler = (Handler) handlerHolder.second;
    if (scope.isActive()) {
      Runnable task = runnable;
      // removeCallbacks clears every pending post of this runnable first, so repeated invokes
      // restart the delay instead of stacking several posts.
      handler.removeCallbacks(task);
      handler.postDelayed(task, delay);
    }
    return UnitValue.unit;
  }
}
