/*
 * Defines the Bluetooth connectivity route as a stateless singleton whose serializer is created
 * lazily on first request. Every instance compares equal and shares one hash.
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
public final class BluetoothRoute implements ConnectivityRoute {
    public static final BluetoothRoute INSTANCE = new BluetoothRoute();

    /**
     * Built by j1_2.A in PUBLICATION mode from a SingletonFactory. The field is typed Object, so
     * serializer() must cast it back to LazyValue before reading it.
     */
    public static final Object serializerDelegate = j1_2.A(LazyMode.PUBLICATION, new SingletonFactory(12));

    public final AppUpdateListener serializer() {
        return (AppUpdateListener) ((LazyValue) serializerDelegate).getValue();
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof BluetoothRoute)) return false;

        // There are no fields to compare, so any other BluetoothRoute, such as a second copy,
        // equals INSTANCE.
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashCode consistent with equals, which treats all instances alike.
        return 845344655;
    }


    @Override
    public final String toString() {
        return "Bluetooth";
    }
}
