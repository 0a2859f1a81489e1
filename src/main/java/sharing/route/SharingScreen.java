/*
 * Memberless subtype of SharingRouteMarker and a sibling of SharingNavKey.
 */
package sharing.route;

public interface SharingScreen
extends SharingRouteMarker {
}
