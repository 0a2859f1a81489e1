/*
 * Singleton route object; serializer() reads a lazy value built with LazyMode.PUBLICATION and
 * LazyInitializer 22. Equality is by type and hashCode is a fixed constant, so every
 * BeginnersGuide acts as one key.
 */
package app.dalnora.add;

import androidx.datastore.preferences.protobuf.j1_2;

import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.guide.actions.LazyInitializer;
import kotlinx.serialization.KSerializer;
import app.update.Serializable2;

@Serializable2
public final class BeginnersGuide implements Route {
    public static final BeginnersGuide INSTANCE = new BeginnersGuide();
    public static final Object serializerDelegate = j1_2.A(LazyMode.PUBLICATION, new LazyInitializer(22));

    public final KSerializer serializer() {
        // The delegate field is typed Object, so it is cast to LazyValue to read it, and the value
        // is cast to KSerializer.
        return (KSerializer) ((LazyValue) serializerDelegate).getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof BeginnersGuide;
    }

    @Override
    public final int hashCode() {
        return 249387174;
    }

    @Override
    public final String toString() {
        return "BeginnersGuide";
    }
}
