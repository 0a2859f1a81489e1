/*
 * Empty marker interface for the values the settings fragment redraws from.
 */
package app.events2;

public interface UiEvent {
}
