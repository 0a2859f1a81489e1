/*
 * Singleton serializable marker: all instances compare equal and share one hash code and name, and
 * its serializer is built once, in publication mode, by SingletonFactory(8) and cached in
 * serializerLazy.
 */
package app.model.repair;

import androidx.datastore.preferences.protobuf.j1_2;

import app.async2.SingletonFactory;

import app.lazy.LazyMode;
import app.lazy.LazyValue;

import app.update.AppUpdateListener;
import app.update.Serializable2;

@Serializable2
public final class RePairExplanation {
    public static final RePairExplanation INSTANCE = new RePairExplanation();
    public static final Object serializerLazy = j1_2.A(LazyMode.PUBLICATION, new SingletonFactory(8));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any RePairExplanation equals any other, which matches the constant hashCode.
        if (!(other instanceof RePairExplanation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1809251455;
    }

    public final AppUpdateListener serializer() {
        // The first call builds the serializer; later calls return the cached one.
        return (AppUpdateListener) ((LazyValue) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "RePairExplanation";
    }
}
