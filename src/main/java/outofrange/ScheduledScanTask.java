package outofrange;

import android.os.Handler;
import app.bluetooth.TagScanner;
import app.lazy.UnitValue;
import app.ui.func.ThunkFunction;
import com.google.android.gms.cloudmessaging.i_2;
import durations.DurationUtils;
import jobs.CancellableContinuation;

/**
 * Re-posts the scan runnable after the given delay while the scope is still active.
 */
public final class ScheduledScanTask implements ThunkFunction {

  public final CancellableContinuation scope;
  public final TagScanner handlerHolder;
  public final i_2 runnable;
  public final long delay;

  public ScheduledScanTask(
      CancellableContinuation scope,
      TagScanner handlerHolder,
      i_2 runnable,
      long delay) {
    this.scope = scope;
    this.handlerHolder = handlerHolder;
    this.runnable = runnable;
    this.delay = delay;
  }

  @Override
  public final Object invoke() {
    Handler handler = (Handler) handlerHolder.second;
    // Once the scope is no longer active, the runnable is not posted again.
    if (scope.isActive()) {
      i_2 task = runnable;
      // Removing first keeps this call from leaving a second pending copy of the runnable on the
      // handler.
      handler.removeCallbacks(task);
      handler.postDelayed(task, DurationUtils.toMillis(delay));
    }
    return UnitValue.unit;
  }
}
