/*
 * A stateless singleton route value that is serializable. Any two instances are equal, the hash is
 * a fixed constant, and the text form is "Done". serializer() reads the delegate built at class
 * load through LazyValue.getValue() and casts the result to KSerializer.
 */
package addflow;

import androidx.datastore.preferences.protobuf.j1_2;

import initializers.LazyInitializer;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import net.dalnora.app.ui.add.connectivityguide.ConnectivityGuideRoute;

@Serializable
public final class DoneRoute implements ConnectivityGuideRoute {
    public static final DoneRoute INSTANCE = new DoneRoute();
    // Serializer created lazily on first use.
    public static final Object $cachedSerializer$delegate = j1_2.A(LazyMode.PUBLICATION, new LazyInitializer(22));

    @Override
    public final boolean equals(Object obj) {
        // Equality is by type alone, so this stays consistent with the constant hashCode below.
        return this == obj || (obj instanceof DoneRoute);
    }

    @Override
    public final int hashCode() {
        return 1344620962;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "Done";
    }
}
