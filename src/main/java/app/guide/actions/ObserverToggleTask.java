/*
 * Deferred toggle of a DeviceSyncCallback for one runtime permission: caseIndex 0 starts it, any
 * other value stops it, and invoke returns UnitValue.unit either way.
 */
package app.guide.actions;

import app.lazy.UnitValue;
import app.sync2.DeviceSyncCallback;
import app.ui.func.ThunkFunction;

public final class ObserverToggleTask implements ThunkFunction {
    public final int caseIndex;
    public final DeviceSyncCallback observer;
    /**
     * Handed unchanged to start or stop.
     */
    public final RuntimePermission permission;

    public ObserverToggleTask(DeviceSyncCallback observer, RuntimePermission runtimePermission, int caseIndex) {
        this.caseIndex = caseIndex;
        this.observer = observer;
        this.permission = runtimePermission;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Unlike LifecycleObserverTask, this switch has no bind case.
                this.observer.start(this.permission);
                return UnitValue.unit;
            default:
                this.observer.stop(this.permission);
                return UnitValue.unit;
        }
    }
}
