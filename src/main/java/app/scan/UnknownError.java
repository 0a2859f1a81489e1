/*
 * An x3_2 error that carries an int errorCode. Unlike the singleton errors, two values are equal
 * only when their codes match, and the text has the form Unknown(errorCode=N).
 */
package app.scan;

import com.google.android.gms.internal.measurement.x3_2;

import app.text.BuilderUtil;

public final class UnknownError extends x3_2 {

    public final int errorCode;

    public UnknownError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof UnknownError) ? false : this.errorCode == ((UnknownError) other).errorCode;
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so errorCode 133 hashes to 133 and equal
        // codes always give equal hashes.
        return Integer.hashCode(errorCode);
    }

    @Override
    public String toString() {
        return BuilderUtil.wrap(errorCode, "Unknown(errorCode=", ")");
    }
}
