// Copies of library internals that no code of the program calls, moved out of MapViewCallbacks.kt; left out of the build.
package app.maps.compose

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import app.cache.SizedStore
import app.delegates.MapViewDelegate
import app.domain.SessionHolder
import app.session.Session
import app.tracking.Tracker
import com.google.android.gms.maps.MapView
import java.lang.ref.WeakReference

/**
 * kind 0 wraps a MapView, kind 1 ignores every event, and any other kind wraps a SessionHolder.
 */
internal class MapViewCallbacks(
    val target: Any?,
    val kind: Int
) : ComponentCallbacks2 {

    private fun handleConfiguration(configuration: Configuration) {}

    private fun release() {}

    override fun onConfigurationChanged(newConfig: Configuration): Unit = when (kind) {
        0 -> Unit
        1 -> Unit
        else -> {
            // Once the weakly held session has been collected, the holder is released on the next
            // configuration change.
            val holder = target as SessionHolder
            synchronized(holder) {
                if ((holder.session as WeakReference<*>).get() as Session? == null) {
                    holder.release()
                }
            }
            Unit
        }
    }

    override fun onLowMemory(): Unit = when (kind) {
        0 -> {
            // Low-memory and trim events both reach the MapView delegate's onLowMemory. A missing
            // delegate is skipped.
            val delegate = (target as MapView).k0.a as MapViewDelegate?
            delegate?.onLowMemory()
            Unit
        }
        1 -> Unit
        else -> onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int): Unit = when (kind) {
        0 -> {
            val delegate = (target as MapView).k0.a as MapViewDelegate?
            delegate?.onLowMemory()
            Unit
        }
        1 -> Unit
        else -> {
            val holder = target as SessionHolder
            synchronized(holder) {
                val session = (holder.session as WeakReference<*>).get() as Session?
                if (session != null) {
                    val settings = session.settings
                    // Checks run from the highest level down, so each level takes one branch.
                    // RUNNING_CRITICAL falls into the RUNNING_LOW branch, and levels below
                    // RUNNING_LOW do nothing.
                    if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                        val cache = session.cache()
                        if (cache != null) {
                            // Empties the store and resets the index.
                            synchronized(cache.lock) {
                                (cache.store.entries as SizedStore).trimToSize(-1L)
                                val index = cache.index
                                index.Y = 0
                                (index.Z as LinkedHashMap<*, *>).clear()
                            }
                        }
                    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                        (holder.tracker as Tracker).startTracking(settings.source)
                    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
                        val cache = session.cache()
                        if (cache != null) {
                            // Halves the store size.
                            val size = synchronized(cache.lock) {
                                (cache.store.entries as SizedStore).currentSize()
                            }
                            // Integer division: a size of 1001 trims to 500. The size is read and
                            // trimmed under separate locks, so entries added in between count
                            // against the new size.
                            val half = size / 2
                            synchronized(cache.lock) {
                                (cache.store.entries as SizedStore).trimToSize(half)
                            }
                        }
                    }
                } else {
                    // A collected session releases the holder whatever the trim level.
                    holder.release()
                }
            }
            Unit
        }
    }
}
