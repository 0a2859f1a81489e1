/*
 * DalnoraDeprecatedStatus is a singleton status passing 19 to its g4_2 superclass. Equality is by
 * type only, the hash is a fixed constant and toString returns "DalnoraDeprecated".
 */
package app.status;

import com.google.android.gms.internal.measurement.g4_2;

public final class DalnoraDeprecatedStatus extends g4_2 {
    public static final DalnoraDeprecatedStatus INSTANCE = new DalnoraDeprecatedStatus(19);

    public DalnoraDeprecatedStatus(int i) {
        super(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type test only, so any instance, even one built with a different int, equals INSTANCE.
        return obj instanceof DalnoraDeprecatedStatus;
    }

    @Override
    public final int hashCode() {
        return 1274074832;
    }

    @Override
    public final String toString() {
        return "DalnoraDeprecated";
    }
}
