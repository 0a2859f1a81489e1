/*
 * Status case built with 19 that records only whether charging is complete. Instances are equal
 * when isCharged matches, and the hash is Boolean.hashCode of the flag. toString prints, for
 * example, "OnCharger(isCharged=false)".
 */
package app.status;

import com.google.android.gms.internal.measurement.g4_2;

public final class OnChargerStatus extends g4_2 {
    public final boolean isCharged;

    public OnChargerStatus(boolean isCharged) {
        super(19);
        this.isCharged = isCharged;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnChargerStatus) && this.isCharged == ((OnChargerStatus) other).isCharged;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isCharged);
    }

    @Override
    public final String toString() {
        return "OnCharger(isCharged=" + this.isCharged + ")";
    }
}
