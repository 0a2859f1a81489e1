/*
 * Stateless onboarding step exposed as INSTANCE; equality is by type alone, so the constant
 * hashCode stays consistent with equals, and toString gives the class name.
 */
package app.destination;

import androidx.datastore.preferences.protobuf.j1_2;

import app.json.ProviderLambda;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class AuthenticationProviderPicker implements OnboardingStep {
    public static final AuthenticationProviderPicker INSTANCE = new AuthenticationProviderPicker();
    /**
     * Built from ProviderLambda(13), while Analytics, CreateAccount, LogIn and ResetPassword use
     * 12, 15, 16 and 17; serializer() reads it through LazyValue.getValue.
     */
    public static final Object serializerLazy = j1_2.A(LazyMode.PUBLICATION, new ProviderLambda(13));

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthenticationProviderPicker)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1658108578;
    }

    public final KSerializer<?> serializer() {
        return (KSerializer<?>) ((LazyValue) serializerLazy).getValue();
    }

    public final String toString() {
        return "AuthenticationProviderPicker";
    }

}
