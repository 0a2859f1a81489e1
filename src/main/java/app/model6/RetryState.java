/*
 * Marker interface that is also a StateMarker and adds no members.
 */
package app.model6;

public interface RetryState extends StateMarker {
}
