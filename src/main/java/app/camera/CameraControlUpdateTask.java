/*
 * Runs on the control's executor to swap in a new pending completer for a camera options update.
 * Any earlier completer still held by the control is failed with an operation-cancelled exception
 * before the new one is stored, so the control holds at most one outstanding request. When the
 * control is active, the task starts a request update through the camera host and registers a
 * callback on the same executor. Both kinds run the same steps.
 */
package app.camera;

import androidx.camera.core.CameraControl$OperationCanceledException;

import app.cameraimpl.CameraControlHost;

import app.cameraimpl.RequestUpdateResolver;

import app.chain.ChainedFuture;

import app.dalnora.flow.RippleStateRunnable;

import app.exec.SerialExecutor;

import app.futures.ResultCompleter;

import com.google.android.gms.internal.measurement.z3_2;

public final class CameraControlUpdateTask implements Runnable {
    public final int kind;
    public final CaptureOptionsControl control;
    public final ResultCompleter completer;

    public CameraControlUpdateTask(CaptureOptionsControl captureOptionsControl, ResultCompleter completer, int kind) {
        this.kind = kind;
        this.control = captureOptionsControl;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CaptureOptionsControl control = this.control;
                // The control is marked as updating before the swap. The flag is cleared only on
                // the active path, so an inactive control stays marked and the new completer
                // waits.
                control.updating = true;
                CameraControl$OperationCanceledException cameraControl$OperationCanceledException = new CameraControl$OperationCanceledException("Camera2CameraControl was updated with new options.");
                ResultCompleter previous = (ResultCompleter) control.completer;
                // A null previous completer means nothing is pending, so no exception is raised.
                if (previous != null) {
                    previous.setException(cameraControl$OperationCanceledException);
                    control.completer = null;
                }
                control.completer = this.completer;
                if (control.active) {
                    CameraControlHost host = (CameraControlHost) control.camera2;
                    // The callback runs on the control's serial executor, so it is ordered after
                    // this task.
                    ChainedFuture.from(z3_2.S(new RequestUpdateResolver(host, 1))).addCallback(new RippleStateRunnable(control, 9), (SerialExecutor) control.executor);
                    control.updating = false;
                }
                return;
            }
            default: {
                CaptureOptionsControl control = this.control;
                control.updating = true;
                CameraControl$OperationCanceledException cameraControl$OperationCanceledException = new CameraControl$OperationCanceledException("Camera2CameraControl was updated with new options.");
                ResultCompleter previous = (ResultCompleter) control.completer;
                if (previous != null) {
                    previous.setException(cameraControl$OperationCanceledException);
                    control.completer = null;
                }
                control.completer = this.completer;
                if (control.active) {
                    CameraControlHost host = (CameraControlHost) control.camera2;
                    ChainedFuture.from(z3_2.S(new RequestUpdateResolver(host, 1))).addCallback(new RippleStateRunnable(control, 9), (SerialExecutor) control.executor);
                    control.updating = false;
                }
                return;
            }
        }
    }
}
