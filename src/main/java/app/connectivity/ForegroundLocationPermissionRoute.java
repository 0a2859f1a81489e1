/*
 * Represents a route that carries one SerializableMarker permission context, and two routes are
 * equal only when they hold the very same context object. A second constructor takes a bitmask and
 * refuses to build a route unless bit 0 is set. Lazy serializer holders are kept in static fields.
 */
package app.connectivity;

import androidx.datastore.preferences.protobuf.j1_2;

import app.async2.SingletonFactory;
import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.serial.SerializableMarker;
import app.update.Serializable2;

import jo.c1_2;

import net.dalnora.app.ui.connectivity.ConnectivityRoute;

import kotlin.Lazy;

@Serializable2
public final class ForegroundLocationPermissionRoute implements ConnectivityRoute {

    public final SerializableMarker permissionContext;

    /**
     * Its serializer() returns ForegroundLocationPermissionSerializer.INSTANCE, although the
     * holder's type is BluetoothRouteSerializers.
     */
    public static final BluetoothRouteSerializers Companion = new BluetoothRouteSerializers();

    /**
     * This class holds two lazy holders: a one-element LazyValue array from j1_2.A in PUBLICATION
     * mode, and a kotlin Lazy from j1_2.B. Nothing in this class reads either of them.
     */
    public static final LazyValue[] serializerArray = {j1_2.A(LazyMode.PUBLICATION, new SingletonFactory(13))};

    public static final Lazy serializerLazy = j1_2.B(new SingletonFactory(14));

    public ForegroundLocationPermissionRoute(SerializableMarker permissionContext) {
        this.permissionContext = permissionContext;
    }

    /**
     * Only bit 0 of seen is checked. For example, seen = 3 passes because 3 & 1 = 1, while seen =
     * 2 fails: c1_2.l then gets the mask, the expected mask 1 and the serializer's d(), and throw
     * null raises a NullPointerException, so no route is returned.
     */
    public ForegroundLocationPermissionRoute(int seen, SerializableMarker permissionContext) {
        if (1 != (seen & 1)) {
            c1_2.l(seen, 1, ForegroundLocationPermissionSerializer.INSTANCE.d());
            throw null;
        }
        this.permissionContext = permissionContext;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof ForegroundLocationPermissionRoute)) return false;
        ForegroundLocationPermissionRoute that2 = (ForegroundLocationPermissionRoute) that;
        // This compares references, not equals(), so two distinct but equivalent markers make the
        // routes unequal.
        return permissionContext == that2.permissionContext;
    }

    @Override
    public final int hashCode() {
        // Identical references give identical hashes, which keeps this consistent with the
        // reference check in equals.
        return permissionContext.hashCode();
    }

    @Override
    public final String toString() {
        return "ForegroundLocationPermission(" + "permissionContext=" + permissionContext + ')';
    }
}
