/*
 * Singleton runtime permission whose getPermissions() entry is ACCESS_BACKGROUND_LOCATION and
 * whose title is its class name; instances compare equal by type and hash to one constant, so
 * equals checks against INSTANCE hold for any instance.
 */
package app.guide.actions;

import androidx.datastore.preferences.protobuf.j1_2;
import app.coroutines.SerializerProvider;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class BackgroundLocation implements RuntimePermission {
    public static final BackgroundLocation INSTANCE = new BackgroundLocation();
    /**
     * SerializerProvider(24), wrapped for lazy creation; serializer() unwraps it.
     */
    public static final Object serializerLazy = j1_2.A(LazyMode.PUBLICATION, new SerializerProvider(24));

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof BackgroundLocation;
    }

    @Override
    public int hashCode() {
        return 1033845950;
    }

    public KSerializer serializer() {
        return (KSerializer) ((LazyValue) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "BackgroundLocation";
    }
}
