/*
 * Deferred action bound to a PermissionRequester and chosen by $kind. Kind 0 refreshes every
 * permission's status and returns unit. Any other kind looks up the activity's PermissionComponent
 * and returns its request tracker, which PermissionRequester wraps as its lazy requestTracker.
 */
package app.permissions;

import app.lazy.UnitValue;

import app.component.AppComponent;

import app.permission3.PermissionComponent;

import app.permission3.PermissionRequestTracker;

import app.ui.func.ThunkFunction;

public final class PermissionRequestTask implements ThunkFunction {
    public final int $kind;
    public final PermissionRequester requester;

    public PermissionRequestTask(PermissionRequester permissionRequester, int kind) {
        this.$kind = kind;
        this.requester = permissionRequester;
    }

    @Override // app.ui.func.ThunkFunction
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                this.requester.updateStatuses();
                return UnitValue.unit;
            default:
                return (PermissionRequestTracker) ((AppComponent) com.bumptech.glide.c_2.k(this.requester.activity, PermissionComponent.class)).permissionTrackerProvider.get();
        }
    }
}
