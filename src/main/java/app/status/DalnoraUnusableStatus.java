/*
 * DalnoraUnusableStatus is a singleton status built with 19 for g4_2. Any instance of the type
 * compares equal, the hash is a constant and the printed form is "DalnoraUnusable", without a
 * suffix.
 */
package app.status;

import com.google.android.gms.internal.measurement.g4_2;

public final class DalnoraUnusableStatus extends g4_2 {
    public static final DalnoraUnusableStatus INSTANCE = new DalnoraUnusableStatus(19);

    public DalnoraUnusableStatus(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof DalnoraUnusableStatus;
    }

    @Override
    public final int hashCode() {
        return 737161518;
    }

    @Override
    public final String toString() {
        return "DalnoraUnusable";
    }
}
