/*
 * Connectivity is a singleton case of DalnoraState. Any Connectivity instance equals any other,
 * the hash is a fixed constant, and serializer() returns a value built lazily on first use from
 * the holder declared below.
 */
package app.analytics2;

import androidx.datastore.preferences.protobuf.j1_2;

import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class Connectivity extends DalnoraState {
    public static final Connectivity INSTANCE = new Connectivity();
    /**
     * Holder made by j1_2.A in PUBLICATION mode around ServiceProvider(2). serializer() casts it
     * to LazyValue, so whatever j1_2.A returns must implement LazyValue or every serializer() call
     * throws ClassCastException.
     */
    public static final Object serializerLazy2 = j1_2.A(LazyMode.PUBLICATION, new ServiceProvider(2));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check is by type, not identity, so a Connectivity built apart from INSTANCE still
        // compares equal and shares the constant hash.
        return obj instanceof Connectivity;
    }

    @Override
    public final int hashCode() {
        return -1987403361;
    }

    public final KSerializer<?> serializer() {
        return (KSerializer<?>) ((LazyValue) serializerLazy2).getValue();
    }

    @Override
    public final String toString() {
        return "Connectivity";
    }
}
