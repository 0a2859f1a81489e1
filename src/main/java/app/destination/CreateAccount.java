/*
 * Stateless CreateAccount onboarding step, used through INSTANCE; any two instances are equal, so
 * a fixed hashCode suffices, and toString returns the name alone.
 */
package app.destination;

import androidx.datastore.preferences.protobuf.j1_2;

import app.json.ProviderLambda;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class CreateAccount implements OnboardingStep {
    public static final CreateAccount INSTANCE = new CreateAccount();
    /**
     * ProviderLambda(15) supplies the serializer; serializer() casts this field to LazyValue, and
     * the value it reads to KSerializer, on every call.
     */
    public static final Object serializerLazy = j1_2.A(LazyMode.PUBLICATION, new ProviderLambda(15));

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateAccount)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -938377018;
    }

    public final KSerializer<?> serializer() {
        return (KSerializer<?>) ((LazyValue) serializerLazy).getValue();
    }

    public final String toString() {
        return "CreateAccount";
    }

}
