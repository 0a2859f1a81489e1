/*
 * Singleton runtime permission for fine and coarse location: getPermissions() returns both, and
 * toString and getTitle both report "Location" rather than the class name.
 */
package app.guide.actions;

import androidx.datastore.preferences.protobuf.j1_2;
import app.coroutines.SerializerProvider;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class Location2 implements RuntimePermission {
    public static final Location2 INSTANCE = new Location2();
    /**
     * SerializerProvider(26), held lazily and cast back by serializer().
     */
    public static final Object serializerLazy = j1_2.A(LazyMode.PUBLICATION, new SerializerProvider(26));

    @Override
    public boolean equals(Object other) {
        // Type check, so every Location2 matches INSTANCE in the equals chains.
        return this == other || other instanceof Location2;
    }

    @Override
    public int hashCode() {
        return -1038454992;
    }

    public KSerializer serializer() {
        return (KSerializer) ((LazyValue) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "Location";
    }
}
