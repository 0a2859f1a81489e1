/*
 * Declares an abstract base type with no members of its own.
 */
package app.devicesettings;

public abstract class SharingEvent {
}
