/*
 * A stateless x3_2 error with a shared instance. Since equals checks only the type, every
 * FeatureUnsupported object is interchangeable with instance and has the same fixed hash and text
 * "FeatureUnsupported".
 */
package app.scan;

import com.google.android.gms.internal.measurement.x3_2;

public final class FeatureUnsupported extends x3_2 {

    public static final FeatureUnsupported instance = new FeatureUnsupported();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof FeatureUnsupported) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return -512486342;
    }

    @Override
    public String toString() {
        return "FeatureUnsupported";
    }
}
