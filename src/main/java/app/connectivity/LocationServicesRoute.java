/*
 * Defines the location-services connectivity route as a stateless singleton. Its serializer is
 * built lazily, every instance compares equal, and every instance reports one fixed hash.
 */
package app.connectivity;

import androidx.datastore.preferences.protobuf.j1_2;

import app.async2.SingletonFactory;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.update.AppUpdateListener;
import app.update.Serializable2;

import net.dalnora.app.ui.connectivity.ConnectivityRoute;

@Serializable2
public final class LocationServicesRoute implements ConnectivityRoute {

    public static final LocationServicesRoute INSTANCE = new LocationServicesRoute();

    /**
     * Created by j1_2.A in PUBLICATION mode from a SingletonFactory. Because the static type is
     * Object, serializer() casts it to LazyValue and then casts the value to AppUpdateListener.
     */
    public static final Object serializerDelegate = j1_2.A(LazyMode.PUBLICATION, new SingletonFactory(15));

    public final AppUpdateListener serializer() {
        return (AppUpdateListener) ((LazyValue) serializerDelegate).getValue();
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof LocationServicesRoute)) return false;

        // Any LocationServicesRoute, not only INSTANCE, counts as equal, since the class holds no
        // state.
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash is required so that all instances, which equal each other, also hash
        // alike.
        return 1749635890;
    }

    @Override
    public final String toString() {
        return "LocationServices";
    }
}
