/*
 * Turns a camera-options request into work on the control's executor. Kind 0 schedules an update
 * task of kind 1, and any other kind schedules one of kind 0. The method returns a label at once,
 * while the task settles the completer later.
 */
package app.camera;

import app.exec.SerialExecutor;

import app.futures.CompleterAttacher;

import app.futures.ResultCompleter;

public final class CameraControlAction implements CompleterAttacher {
    public final int kind;
    public final CaptureOptionsControl control;

    public CameraControlAction(CaptureOptionsControl captureOptionsControl, int kind) {
        this.kind = kind;
        this.control = captureOptionsControl;
    }

    @Override
    public final Object applyOptions(ResultCompleter completer) {
        switch (this.kind) {
            case 0: {
                CaptureOptionsControl control = this.control;
                ((SerialExecutor) control.executor).execute(new CameraControlUpdateTask(control, completer, 1));
                return "addCaptureRequestOptions";
            }
            default: {
                CaptureOptionsControl control = this.control;
                ((SerialExecutor) control.executor).execute(new CameraControlUpdateTask(control, completer, 0));
                return "clearCaptureRequestOptions";
            }
        }
    }
}
