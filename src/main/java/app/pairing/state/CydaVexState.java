/*
 * Stateless serializable value with one shared INSTANCE: every CydaVexState equals every other,
 * hashCode is fixed, toString gives "CydaVex", and serializer() returns the value held in
 * lazySerializer, which is built by j1_2.A with LazyMode.PUBLICATION and a ProviderFactory.
 */
package app.pairing.state;

import androidx.datastore.preferences.protobuf.j1_2;

import app.di2.ProviderFactory;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class CydaVexState {
    public static final CydaVexState INSTANCE = new CydaVexState();
    public static final Object lazySerializer = j1_2.A(LazyMode.PUBLICATION, new ProviderFactory(17));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false, while an instance made with
        // the implicit public constructor still equals INSTANCE.
        if (!(other instanceof CydaVexState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant is required because equals treats every CydaVexState as equal to every
        // other.
        return -1874944884;
    }

    public final KSerializer<Object> serializer() {
        return (KSerializer<Object>) ((LazyValue) lazySerializer).getValue();
    }

    @Override
    public final String toString() {
        return "CydaVex";
    }
}
