/*
 * Declares an empty interface with no methods in the device detail package.
 */
package app.devicedetail;

public interface SettingsCallbacks {
}
