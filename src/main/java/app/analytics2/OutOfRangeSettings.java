/*
 * OutOfRangeSettings is another stateless DalnoraState case. It has one shared INSTANCE,
 * type-based equality, a fixed hash and a name-only toString. Its serializer comes from a holder
 * created in PUBLICATION mode and read through LazyValue.getValue().
 */
package app.analytics2;

import androidx.datastore.preferences.protobuf.j1_2;

import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class OutOfRangeSettings extends DalnoraState {
    public static final OutOfRangeSettings INSTANCE = new OutOfRangeSettings();
    public static final Object serializerLazy4 = j1_2.A(LazyMode.PUBLICATION, new ServiceProvider(4));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any OutOfRangeSettings equals this one, so code may compare against INSTANCE or test the
        // type and get the same answer.
        return obj instanceof OutOfRangeSettings;
    }

    @Override
    public final int hashCode() {
        return -376581981;
    }

    public final KSerializer<?> serializer() {
        return (KSerializer<?>) ((LazyValue) serializerLazy4).getValue();
    }

    @Override
    public final String toString() {
        return "OutOfRangeSettings";
    }
}
