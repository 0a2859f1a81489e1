/*
 * LogIn onboarding step with no fields, reached through INSTANCE; equality depends only on the
 * runtime type, matching the constant hash, and toString prints LogIn.
 */
package app.destination;

import androidx.datastore.preferences.protobuf.j1_2;

import app.json.ProviderLambda;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class LogIn implements OnboardingStep {
    public static final LogIn INSTANCE = new LogIn();
    /**
     * Built from ProviderLambda(16) and read through LazyValue.getValue in serializer().
     */
    public static final Object serializerLazy = j1_2.A(LazyMode.PUBLICATION, new ProviderLambda(16));

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogIn)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1370080190;
    }

    public final KSerializer<?> serializer() {
        return (KSerializer<?>) ((LazyValue) serializerLazy).getValue();
    }

    public final String toString() {
        return "LogIn";
    }

}
