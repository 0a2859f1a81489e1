/*
 * Onboarding is a DalnoraState singleton whose identity is its type alone. equals checks
 * instanceof, hashCode is constant and toString gives the bare name. serializer() unwraps a lazy
 * holder that is built once and reused.
 */
package app.analytics2;

import androidx.datastore.preferences.protobuf.j1_2;

import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class Onboarding extends DalnoraState {
    public static final Onboarding INSTANCE = new Onboarding();
    /**
     * Same lazy pattern as the other cases, keyed with ServiceProvider(3). The cast in
     * serializer() needs j1_2.A to return a LazyValue.
     */
    public static final Object serializerLazy3 = j1_2.A(LazyMode.PUBLICATION, new ServiceProvider(3));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof Onboarding;
    }

    @Override
    public final int hashCode() {
        return 1894139907;
    }

    public final KSerializer<?> serializer() {
        return (KSerializer<?>) ((LazyValue) serializerLazy3).getValue();
    }

    @Override
    public final String toString() {
        return "Onboarding";
    }
}
