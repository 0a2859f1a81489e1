package app.reporting;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.lifecycle.j1_2;

import app.async2.TaggedDelegate;
import app.bluetooth.BluetoothScanner;
import app.dalnora.core.DispatchHolder;
import app.model.UseCaseDependencies;
import app.permissions.PermissionChecker;
import app.storage.ReportStore;
import app.tasks4.ReportUseCaseTask;
import app.async2.CallbackAdapter;
import app.util.DelayedReport;

import com.google.android.gms.internal.measurement.b5_2;

import layout.DispatchHandler;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Scans run on a one-thread executor. Init, per-device tasks and reports share a four-thread
 * executor.
 */
public final class ScanController {

  public final BluetoothScanner scanner;
  public final DispatchHolder locationClient;
  public final BluetoothScanner platformSource;
  public final ReportStore reportStore;
  public final Handler handler;
  public final ScheduledThreadPoolExecutor scanExecutor;
  public final ScheduledThreadPoolExecutor reportExecutor;
  public volatile boolean started;
  public volatile boolean initialized;
  public TaggedDelegate reportHandler;
  public DispatchHandler dispatchHandler;
  public PermissionChecker permissionChecker;
  public UseCaseDependencies locationProvider;
  public boolean reportInProgress;
  public boolean reportQueued;
  public ScheduledFuture delayedTask;
  public DelayedReport pendingReport;
  public boolean foreground;
  public ScheduledFuture scannerFuture;

  public ScanController(BluetoothScanner scanner, DispatchHolder locationClient, BluetoothScanner platformClient, ReportStore reportStore) {
    this.scanner = scanner;
    this.locationClient = locationClient;
    this.platformSource = platformClient;
    this.reportStore = reportStore;
    this.handler = new Handler();

    scanner.first = new ControllerRef(this);
    locationClient.secondary = new ControllerRef(this);
    ((j1_2) locationClient.primary).Z = new CallbackAdapter(locationClient, 0);
    platformClient.fourth = new ControllerRef(this);

    this.scanExecutor = new ScheduledThreadPoolExecutor(1);
    this.reportExecutor = new ScheduledThreadPoolExecutor(4);
    // Init runs asynchronously, so reportHandler, dispatchHandler and locationProvider stay null
    // until it finishes.
    this.reportExecutor.submit(new DispatchTask(this, 3));
  }

  /**
   * cancel(false) lets a check that is already running finish.
   */
  public synchronized void cancelDelayed() {
    if (this.delayedTask != null && !this.delayedTask.isCancelled()) {
      this.delayedTask.cancel(false);
      this.delayedTask = null;
    }
  }

  /**
   * Priority 20 is high and any other value is low. A running report marks one more as queued. An
   * existing pending report is rescheduled. High priority or foreground mode replaces the 60 s
   * check with a report in 2000 ms. Otherwise a 60 s check is scheduled.
   */
  public synchronized void requestReport(int priority) {
    b5_2.o("u50.c", "Report requested with priority: " + (priority == 20 ? "high" : "low"));

    if (this.reportInProgress) {
      this.reportQueued = true;
    } else if (this.pendingReport != null) {
      this.pendingReport.reschedule();
    } else if (priority == 20 || this.foreground) {
      cancelDelayed();
      ScheduledThreadPoolExecutor executor = this.reportExecutor;
      DispatchTask reportTask = new DispatchTask(this, 2);
      DelayedReport report = new DelayedReport(executor, reportTask);
      this.pendingReport = report;
      report.startedAt = SystemClock.uptimeMillis();
      report.future = executor.schedule(reportTask, 2000L, TimeUnit.MILLISECONDS);
    } else {
      this.scheduleReportCheck();
    }
  }

  public synchronized void runReport() {
    // Both markers are cleared before the started check, so later requests can schedule again even
    // while stopped.
    this.pendingReport = null;
    this.delayedTask = null;
    if (!this.started) {
      return;
    }

    b5_2.o("u50.c", "Starting ReportUseCase.");
    this.reportInProgress = true;

    this.reportExecutor.submit(new ReportUseCaseTask(this.locationProvider, this.reportHandler, new ControllerRef(this)));
  }

  // True when the report store still holds unsent reports
  public boolean hasPendingReports() {
    // Stays false until init assigns dispatchHandler.
    if (this.dispatchHandler != null) {
      ReportStore reportStore = (ReportStore) this.dispatchHandler.getPrimary();
      return !reportStore.attributes.isEmpty() || !reportStore.events.isEmpty() || !reportStore.seen.isEmpty() || !reportStore.gadgetSeen.isEmpty();
    }
    return false;
  }

  public synchronized void scheduleReportCheck() {
    Future future = this.delayedTask;
    // An unfinished check is kept rather than pushed back, so repeated low-priority requests
    // cannot delay it without end.
    if (future != null && !future.isDone()) {
      return;
    }
    this.delayedTask = this.reportExecutor.schedule(new DispatchTask(this, 2), 60L, TimeUnit.SECONDS);
  }

  public void scheduleScanner() {
    b5_2.o("u50.c", "scheduleScanner, isInForegroundMode: " + this.foreground);
    // The old task is cancelled so only one periodic scan exists.
    if (this.scannerFuture != null) {
      b5_2.o("u50.c", "canceling scanner task");
      this.scannerFuture.cancel(false);
    }
    // Runs every 30 s in foreground and 300 s otherwise; the first run comes after one interval,
    // not immediately.
    int interval = this.foreground ? 30 : 300;
    this.scannerFuture = this.scanExecutor.scheduleAtFixedRate(new DispatchTask(this, 0), interval, interval, TimeUnit.SECONDS);
  }

  public void setForegroundMode(boolean isInForegroundMode) {
    b5_2.o("u50.c", "Set foreground mode: " + isInForegroundMode);
    // Only a switch from background to foreground asks for an immediate high-priority report.
    boolean hasChangedToForegroundMode = isInForegroundMode && !this.foreground;
    this.foreground = isInForegroundMode;

    if (this.started) {
      this.scheduleScanner();
      if (hasChangedToForegroundMode) {
        if (this.hasPendingReports()) {
          this.requestReport(20);
        }
      }
    }
  }

  public void start() {
    b5_2.o("q4.n0", "Start");
    this.started = true;
    j1_2 provider = (j1_2) this.locationClient.primary;
    HandlerThread handlerThread = new HandlerThread("DefaultLocationProviderHandlerThread");
    provider.l0 = handlerThread;
    handlerThread.start();
    provider.m0_3 = new Handler(((HandlerThread) provider.l0).getLooper());

    this.scheduleScanner();

    // The check is scheduled only when reports are left over from an earlier run.
    if (this.hasPendingReports()) {
      this.scheduleReportCheck();
    }
  }
}
