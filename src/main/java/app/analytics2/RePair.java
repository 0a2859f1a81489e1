/*
 * RePair is a DalnoraState singleton carrying no fields. Equality is by type, the hash is a
 * constant, and toString is "RePair". serializer() reads serializerLazy5, which is built on first
 * access and then shared.
 */
package app.analytics2;

import androidx.datastore.preferences.protobuf.j1_2;

import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class RePair extends DalnoraState {
    public static final RePair INSTANCE = new RePair();
    /**
     * Uses ServiceProvider(5). The first getValue() call through serializer() produces the value
     * later calls return.
     */
    public static final Object serializerLazy5 = j1_2.A(LazyMode.PUBLICATION, new ServiceProvider(5));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RePair;
    }

    @Override
    public final int hashCode() {
        return 189192597;
    }

    public final KSerializer<?> serializer() {
        return (KSerializer<?>) ((LazyValue) serializerLazy5).getValue();
    }

    @Override
    public final String toString() {
        return "RePair";
    }
}
