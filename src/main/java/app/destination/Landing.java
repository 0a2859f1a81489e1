/*
 * Serves as a stateless destination value with one shared INSTANCE, a fixed hash and name, and a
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
public final class Landing {
    public static final Landing INSTANCE;
    public static final Object serializerDelegate;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matching the class is enough for equality; there are no fields to compare.
        return obj instanceof Landing;
    }

    @Override
    public final int hashCode() {
        return -1632034312;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "Landing";
    }

    static {
        Landing landing = new Landing();
        INSTANCE = landing;
        // PUBLICATION mode allows concurrent initializer runs, but every caller of serializer()
        // sees the first value published.
        serializerDelegate = j1_2.A(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(25));
    }
}
