/*
 * Singleton runtime permission tied to POST_NOTIFICATIONS; getTitle and getPermissions test it
 * first, and its type-based equals plus fixed hash keep those checks true for any instance.
 */
package app.guide.actions;

import androidx.datastore.preferences.protobuf.j1_2;
import app.coroutines.SerializerProvider;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class Notifications implements RuntimePermission {
    public static final Notifications INSTANCE = new Notifications();
    /**
     * SerializerProvider(28), wrapped lazily; serializer() returns the unwrapped value.
     */
    public static final Object serializerLazy = j1_2.A(LazyMode.PUBLICATION, new SerializerProvider(28));

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Notifications;
    }

    @Override
    public int hashCode() {
        return -161924531;
    }

    public KSerializer serializer() {
        return (KSerializer) ((LazyValue) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "Notifications";
    }
}
