/*
 * Contract for a platform feature with two queries: whether it is switched on, and whether the app
 * may use it.
 */
package app.bluetooth2;

public interface FeatureState {
     boolean isEnabled();
     boolean isAvailable();
}
