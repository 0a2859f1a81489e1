/*
 * Serves as a stateless destination value: one shared INSTANCE with a fixed hash and name, and a
 * serializer read through a lazy delegate built in the static block.
 */
package app.destination;

import androidx.datastore.preferences.protobuf.j1_2;
import app.json.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ConnectivitySubprocess {
    public static final ConnectivitySubprocess INSTANCE;
    public static final Object serializerDelegate;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by class alone, so any instance, not only INSTANCE, equals another.
        return obj instanceof ConnectivitySubprocess;
    }

    @Override
    public final int hashCode() {
        return -2070225083;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "ConnectivitySubprocess";
    }

    static {
        ConnectivitySubprocess connectivitySubprocess = new ConnectivitySubprocess();
        INSTANCE = connectivitySubprocess;
        // In PUBLICATION mode, racing threads may each run the initializer, but all see the first
        // value published; serializer() casts this field to Lazy and reads it.
        serializerDelegate = j1_2.A(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(23));
    }
}
