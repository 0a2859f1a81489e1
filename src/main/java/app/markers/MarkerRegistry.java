/*
 * Holds three listener slots, a TaskDispatcher kept in two fields, and an insertion-ordered set of
 * g_2 objects. clearMarkers calls d() on each stored object and removes it as a key from the
 * dispatcher's objectMap, then empties the set, so a second call does nothing.
 */
package app.markers;

import java.util.HashMap;
import java.util.LinkedHashSet;

import com.google.android.gms.maps.model.g_2;

import app.device4.AuthCallback;
import app.device4.EvroTraFinishEvent;
import app.util.collections.EvroTraSettingsViewModel;

import app.core.TaskDispatcher;

/** Tracks objects placed on a map so they can be removed together. */
public final class MarkerRegistry {

    public EvroTraSettingsViewModel primaryListener;
    public EvroTraFinishEvent secondaryListener;
    public AuthCallback tertiaryListener;

    public final TaskDispatcher mapState;
    public final TaskDispatcher mapStateCopy;
    public final LinkedHashSet<g_2> pendingMarkers;

    public MarkerRegistry(TaskDispatcher mapStateIn) {
        mapState = mapStateIn;
        // Both fields refer to the same dispatcher.
        mapStateCopy = mapStateIn;
        pendingMarkers = new LinkedHashSet<>();
    }

    public final void clearMarkers() {
        for (g_2 marker : pendingMarkers) {
            marker.d();
            ((HashMap) mapStateCopy.objectMap).remove(marker);
        }
        // The set is cleared only after the loop, since removing from it during the for-each would
        // throw ConcurrentModificationException.
        pendingMarkers.clear();
    }
}
