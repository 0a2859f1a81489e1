/*
 * Deferred action bound to a SinglePermissionState and chosen by $kind. Kind 0 looks up the
 * activity's PermissionComponent and returns its permission-request tracker; SinglePermissionState
 * builds its lazy requestTracker from this kind. Any other kind clears the request-launched flag,
 * recomputes the permission's status and publishes it into status, returning unit.
 */
package app.permissions;

import app.lazy.UnitValue;

import app.component.AppComponent;

import app.permission3.PermissionComponent;

import app.permission3.PermissionRequestTracker;

import app.ui.func.ThunkFunction;

public final class PermissionInitTask implements ThunkFunction {
    public final int $kind;
    public final SinglePermissionState permissionState;

    public PermissionInitTask(SinglePermissionState singlePermissionState, int kind) {
        this.$kind = kind;
        this.permissionState = singlePermissionState;
    }

    @Override // app.ui.func.ThunkFunction
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return (PermissionRequestTracker) ((AppComponent) com.bumptech.glide.c_2.k(this.permissionState.activity, PermissionComponent.class)).permissionTrackerProvider.get();
            default:
                SinglePermissionState singlePermissionState = this.permissionState;
                singlePermissionState.requestLaunched.setValue(Boolean.FALSE);
                PermissionState currentState = singlePermissionState.currentStatus();
                singlePermissionState.status.setValue(currentState);
                return UnitValue.unit;
        }
    }
}
