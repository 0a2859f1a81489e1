/*
 * Empty interface that several DTOs here implement to share one type.
 */
package api.dto;

public interface EventMarker {
}
