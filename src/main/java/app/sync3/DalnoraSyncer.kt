/*
 * Forwards each value emitted on a shared flow to a sink, via one coroutine launched in the given
 * scope at construction.
 */
package app.sync3

import analytics.AnalyticsAdapter
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.dalnora.remote.DalnoraRemoteSource
import app.device2.TypedHolder
import app.devices.DeviceStateHolder
import app.startup.CoroutineScopeHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DalnoraSyncer(val scope: CoroutineScope,
                    scopeHolder: CoroutineScopeHolder,

                    val dalnoraRepository: DalnoraRequestFactory,
                    val locationRepository: DeviceStateHolder,

                    val remoteSource: DalnoraRemoteSource,
                    val localSource: AnalyticsAdapter,
                    val eventSink: TypedHolder) {

    /**
     * No replay or buffer: emit drops values while nobody collects and otherwise suspends until
     * the collector takes them.
     */
    val eventChannel = MutableSharedFlow<Any>()

    init {
        scope.launch {
            // Collecting a shared flow never completes, so this runs until the scope is cancelled.
            eventChannel
                    .collect {
                        eventSink.enqueue(it)
                    }
        }
    }

    // The companion's emit/sync functions and the helper they call are in DalnoraSyncerUnbuiltKinds.kt: no file calls them.
}
