/*
 * Marker object whose instances all compare equal, with a fixed hash and the text "Pair". Its
 * serializer is built once and lazily through j1_2.A with LazyMode.PUBLICATION from
 * SingletonFactory(5), and serializer() returns the cached value.
 */
package app.model6;

import androidx.datastore.preferences.protobuf.j1_2;

import app.async2.SingletonFactory;

import app.lazy.LazyMode;

import app.lazy.LazyValue;

import app.update.AppUpdateListener;

import app.update.Serializable2;

@Serializable2
public final class PairObject {
    public static final PairObject INSTANCE = new PairObject();
    public static final Object serializerLazy = j1_2.A(LazyMode.PUBLICATION, new SingletonFactory(5));

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any PairObject counts as equal, since the type carries no fields.
        return obj instanceof PairObject;
    }

    public final int hashCode() {
        return -711644062;
    }

    public final AppUpdateListener serializer() {
        return (AppUpdateListener) ((LazyValue) serializerLazy).getValue();
    }

    public final String toString() {
        return "Pair";
    }
}
