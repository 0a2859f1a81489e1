/*
 * Empty marker interface; it declares no members for implementers.
 */
package app.model6;

public interface EventMarker {
}
