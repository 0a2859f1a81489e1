/*
 * Singleton result marker: every ErrorResult equals every other, hashCode is a matching fixed
 * constant, and toString gives "Error".
 */
package auth2;

import app.ui.screens.ScreenHelpers;

public final class ErrorResult extends ScreenHelpers {
    public static final ErrorResult INSTANCE = new ErrorResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on the type, so even a second instance equals INSTANCE.
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1130673180;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}
