/*
 * Empty marker interface that declares no members for implementers to provide.
 */
package app.dalnora.detail2;

public interface StateMarker {
}
