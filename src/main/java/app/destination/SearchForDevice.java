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
public final class SearchForDevice {
    public static final SearchForDevice INSTANCE;
    public static final Object serializerDelegate;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matching the class is enough for equality; there are no fields to compare.
        return obj instanceof SearchForDevice;
    }

    @Override
    public final int hashCode() {
        return 404595300;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerDelegate).getValue();
    }

    @Override
    public final String toString() {
        return "SearchForDalnora";
    }

    static {
        SearchForDevice searchForDevice = new SearchForDevice();
        INSTANCE = searchForDevice;
        // PUBLICATION mode allows concurrent initializer runs, but every caller of serializer()
        // sees the first value published.
        serializerDelegate = j1_2.A(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(26));
    }
}
