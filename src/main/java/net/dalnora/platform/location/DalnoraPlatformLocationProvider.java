/*
 * Location source with start and stop calls; cached and accurate lookups deliver their result
 * through a listener rather than a return value.
 */
package net.dalnora.platform.location;

import android.location.Location;

public interface DalnoraPlatformLocationProvider {
    void getCachedLocation(OnLocationAcquiredListener listener);
    void getAccurateLocation(OnLocationAcquiredListener listener);
    void start();
    void stop();

    interface OnLocationAcquiredListener {
        void onLocationAcquired(Location location);
    }
}
