/*
 * Returns the shared SharingDetailRouteSerializer.INSTANCE as the route's serializer.
 */
package sharing.route;

public final class SharingDetailRouteCompanion {
    public final kotlinx.serialization.KSerializer<SharingDetailRoute> serializer() {
        return SharingDetailRouteSerializer.INSTANCE;
    }
}
