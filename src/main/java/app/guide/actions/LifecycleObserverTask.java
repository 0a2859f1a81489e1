/*
 * Deferred call on a DeviceSyncCallback for one settings item; invoke picks bind, stop or start by
 * caseIndex and returns UnitValue.unit.
 */
package app.guide.actions;

import app.lazy.UnitValue;
import app.sync2.DeviceSyncCallback;
import app.ui.func.ThunkFunction;

public final class LifecycleObserverTask implements ThunkFunction {
    public final int caseIndex;
    public final DeviceSyncCallback observer;
    /**
     * Passed unchanged to whichever observer method runs.
     */
    public final SettingsItem setting;

    public LifecycleObserverTask(DeviceSyncCallback observer, SettingsItem settingsItem, int caseIndex) {
        this.caseIndex = caseIndex;
        this.observer = observer;
        this.setting = settingsItem;
    }

    @Override
    public final Object invoke() {
        // 0 binds, 1 stops, and any other value, including negatives, starts the item.
        switch (this.caseIndex) {
            case 0:
                this.observer.bind(this.setting);
                break;
            case 1:
                this.observer.stop(this.setting);
                break;
            default:
                this.observer.start(this.setting);
                break;
        }
        return UnitValue.unit;
    }
}
