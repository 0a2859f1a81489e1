/*
 * Hands out ForegroundLocationPermissionSerializer's shared instance through serializer().
 */
package app.connectivity;

public final class BluetoothRouteSerializers {

    public final fo.b_2 serializer() {
        return ForegroundLocationPermissionSerializer.INSTANCE;
    }
}
