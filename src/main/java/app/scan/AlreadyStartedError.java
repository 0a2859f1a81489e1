/*
 * A stateless x3_2 error value with one shared instance. Equality goes by type, not identity, so a
 * separately constructed object still equals instance, hashes to the same constant and prints as
 * "AlreadyStarted".
 */
package app.scan;

import com.google.android.gms.internal.measurement.x3_2;

public final class AlreadyStartedError extends x3_2 {

    public static final AlreadyStartedError instance = new AlreadyStartedError();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof AlreadyStartedError) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return -1020832412;
    }

    @Override
    public String toString() {
        return "AlreadyStarted";
    }
}
