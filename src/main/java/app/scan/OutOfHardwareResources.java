/*
 * A stateless x3_2 error with a shared instance. Every OutOfHardwareResources object equals every
 * other one by type, returns the same constant hash and prints "OutOfHardwareResources".
 */
package app.scan;

import com.google.android.gms.internal.measurement.x3_2;

public final class OutOfHardwareResources extends x3_2 {

    public static final OutOfHardwareResources instance = new OutOfHardwareResources();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof OutOfHardwareResources) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return -896788685;
    }

    @Override
    public String toString() {
        return "OutOfHardwareResources";
    }

}
