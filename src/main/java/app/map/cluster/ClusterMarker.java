/*
 * Declares no members, so implementing it adds only this type.
 */
package app.map.cluster;

public interface ClusterMarker
{
}
