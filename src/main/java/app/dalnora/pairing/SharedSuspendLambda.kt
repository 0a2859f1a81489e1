package app.dalnora.pairing

import android.location.Location
import app.location.update.LocationSource
import app.sync5.SyncWorker
import com.bumptech.glide.c_2.Companion.fromLocation
import geo.LocationFix
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend block launched on a coroutine scope, built as SharedSuspendLambda(source, value,
 * continuation, kind); kind picks what it does. Kind 17 hands a location fix that the polling job
 * fetched (value) to the sync worker's (source) listener as an active update.
 */
class SharedSuspendLambda(
    @JvmField val source: Any?,
    @JvmField val value: Any?,
    continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 17) {
            val location: Location = (value as LocationFix).location
            (source as SyncWorker).listener.handleLocation(location.fromLocation(), LocationSource.ActiveUpdate)
        }
    }
}
