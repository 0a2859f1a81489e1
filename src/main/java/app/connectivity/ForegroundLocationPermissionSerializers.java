/*
 * Hands out PermissionSerializer's shared instance through serializer().
 */
package app.connectivity;

public final class ForegroundLocationPermissionSerializers {

    public final fo.b_2 serializer() {
        return PermissionSerializer.INSTANCE;
    }
}
