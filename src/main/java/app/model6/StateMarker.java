/*
 * Empty marker interface; RetryState extends it.
 */
package app.model6;

public interface StateMarker {
}
