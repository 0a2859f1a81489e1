/*
 * LowBatteryStatus has the same shape as EmptyBatteryStatus but is a distinct type. It holds one
 * BatteryAction compared with ==, hashes to that action's hash, and prints
 * "LowBattery(batteryAction=X)". Its g4_2 argument is fixed at 19.
 */
package app.status;

import com.google.android.gms.internal.measurement.g4_2;

public final class LowBatteryStatus extends g4_2 {
    public final BatteryAction batteryAction;

    public LowBatteryStatus(BatteryAction batteryAction) {
        super(19);
        this.batteryAction = batteryAction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof LowBatteryStatus) && this.batteryAction == ((LowBatteryStatus) other).batteryAction;
    }

    @Override
    public final int hashCode() {
        // A null batteryAction makes this throw NullPointerException.
        return this.batteryAction.hashCode();
    }

    @Override
    public final String toString() {
        return "LowBattery(batteryAction=" + this.batteryAction + ")";
    }
}
