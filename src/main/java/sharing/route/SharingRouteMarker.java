/*
 * Memberless common supertype of SharingNavKey and SharingScreen.
 */
package sharing.route;

public interface SharingRouteMarker {
}
