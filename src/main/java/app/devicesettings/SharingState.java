/*
 * Declares an abstract base type with no members; MyShared extends it.
 */
package app.devicesettings;

public abstract class SharingState {
}
