/*
 * A stateless x3_2 error with a shared instance. Equality checks only the type, so every
 * ScanningTooFrequently object equals instance, shares one fixed hash and prints
 * "ScanningTooFrequently".
 */
package app.scan;

import com.google.android.gms.internal.measurement.x3_2;

public final class ScanningTooFrequently extends x3_2 {
    public static final ScanningTooFrequently instance = new ScanningTooFrequently();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof ScanningTooFrequently) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return 1626364771;
    }

    @Override
    public String toString() {
        return "ScanningTooFrequently";
    }
}
