/*
 * Status case holding a BatteryAction, always built with 19 for g4_2. Two instances are equal only
 * when their actions are the same reference. The hash is the action's hash, so a null action makes
 * hashCode throw. toString gives, for example, "EmptyBattery(batteryAction=X)".
 */
package app.status;

import com.google.android.gms.internal.measurement.g4_2;

public final class EmptyBatteryStatus extends g4_2 {
    public final BatteryAction batteryAction;

    public EmptyBatteryStatus(BatteryAction batteryAction) {
        super(19);
        this.batteryAction = batteryAction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Uses == on batteryAction, so equality depends on reference identity of the action.
        return (other instanceof EmptyBatteryStatus) && this.batteryAction == ((EmptyBatteryStatus) other).batteryAction;
    }

    @Override
    public final int hashCode() {
        return this.batteryAction.hashCode();
    }

    @Override
    public final String toString() {
        return "EmptyBattery(batteryAction=" + this.batteryAction + ")";
    }
}
