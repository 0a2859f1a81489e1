/*
 * Defines a plain connectivity route singleton with a lazily created serializer. It does not
 * override equals, so Object's identity comparison applies.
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
public final class PlainConnectivityRoute implements ConnectivityRoute {
    public static final PlainConnectivityRoute INSTANCE = new PlainConnectivityRoute();

    /**
     * Created by j1_2.A in PUBLICATION mode and read back in serializer() through a LazyValue
     * cast, then an AppUpdateListener cast.
     */
    public static final Object serializerDelegate = j1_2.A(LazyMode.PUBLICATION, new SingletonFactory(21));

    public final AppUpdateListener serializer() {
        return (AppUpdateListener) ((LazyValue) serializerDelegate).getValue();
    }
}
