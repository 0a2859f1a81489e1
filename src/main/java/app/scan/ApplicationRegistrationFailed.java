/*
 * A stateless x3_2 error kind with a shared instance. Any two ApplicationRegistrationFailed
 * objects compare equal, share one fixed hash code and print their class name, so comparing with
 * equals works as well as comparing with instance.
 */
package app.scan;

import com.google.android.gms.internal.measurement.x3_2;

public final class ApplicationRegistrationFailed extends x3_2 {
    public static final ApplicationRegistrationFailed instance = new ApplicationRegistrationFailed();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ApplicationRegistrationFailed)) return false;
        return true;
    }
    @Override
    public int hashCode() {
        return -1897699829;
    }
    @Override
    public String toString() {
        return "ApplicationRegistrationFailed";
    }
}
