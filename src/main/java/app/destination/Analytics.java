/*
 * Stateless onboarding step used as the INSTANCE singleton: every Analytics object equals every
 * other, hashCode is a fixed constant to match, and toString is the bare name.
 */
package app.destination;

import androidx.datastore.preferences.protobuf.j1_2;

import app.json.ProviderLambda;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class Analytics implements OnboardingStep {
    public static final Analytics INSTANCE = new Analytics();
    public static final Object serializerLazy = j1_2.A(LazyMode.PUBLICATION, new ProviderLambda(12));

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Analytics)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1406751035;
    }

    public final KSerializer<?> serializer() {
        // serializerLazy is held as Object and cast to LazyValue on each call, and its getValue
        // result is cast to KSerializer.
        return (KSerializer<?>) ((LazyValue) serializerLazy).getValue();
    }

    public final String toString() {
        return "Analytics";
    }

}
