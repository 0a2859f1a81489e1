/*
 * A stateless x3_2 error with one shared instance. Equals checks only the class, so all
 * InternalError objects are equal, hash to one constant and print "InternalError".
 */
package app.scan;

import com.google.android.gms.internal.measurement.x3_2;

public final class InternalError extends x3_2 {

    public static final InternalError instance = new InternalError();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof InternalError) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return 121311632;
    }

    @Override
    public String toString() {
        return "InternalError";
    }

}
