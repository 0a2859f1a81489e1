package app.sync3

import analytics.AnalyticsAdapter
import app.base.DalnoraLocated
import app.base.DalnoraSynced
import app.base.RingSource
import app.dalnora.actions.TrackerRequestFactory as DalnoraRequestFactory
import app.dalnora.remote.DalnoraRemoteSource
import app.device2.TypedHolder
import app.device3.DeviceInfo
import app.devices.DeviceStateHolder
import app.startup.CoroutineScopeHolder
import app.util.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import net.dalnora.domain.dalnora.DalnoraId

class DalnoraSyncer(val scope: CoroutineScope,
                    scopeHolder: CoroutineScopeHolder,

                    val dalnoraRepository: DalnoraRequestFactory,
                    val locationRepository: DeviceStateHolder,

                    val remoteSource: DalnoraRemoteSource,
                    val localSource: AnalyticsAdapter,
                    val eventSink: TypedHolder) {

    /**
     * No replay or buffer, so emit suspends until the collector started in init takes the event.
     * An event emitted while no collector is subscribed is dropped.
     */
    val eventChannel = MutableSharedFlow<Any>()

    init {
        scope.launch {
            eventChannel
                    .collect {
                        eventSink.push(it)
                    }
        }
    }

    companion object {

        @JvmStatic
        suspend fun syncDalnoraState(self: DalnoraSyncer,
                                     context: DeviceInfo,
                                     dalnoraId: DalnoraId,
                                     source: RingSource) {
            // An empty request flow ends the sync silently and leaves the loading state untouched.
            val details = self.dalnoraRepository.createRequest(dalnoraId)
                    .firstOrNull()
                    ?: return
            // When offline, loading is cleared without fetching or emitting an event.
            val isOnline = AppHelpers.isConnected(details)
            if (!isOnline) {
                self.setLoading(context, false)
                return
            }

            // The fetch runs before the emit, so collectors see DalnoraSynced only after it
            // returns.
            self.remoteSource.fetchState(details.id)

            self.eventChannel.emit(DalnoraSynced(details, source))
            // setLoading only launches the update, so this returns before the holder changes.
            self.setLoading(context, true)
        }

        @JvmStatic
        suspend fun syncDalnoraLocation(self: DalnoraSyncer,
                                        context: DeviceInfo,
                                        dalnoraId: DalnoraId,
                                        source: RingSource) {
            val details = self.dalnoraRepository.createRequest(dalnoraId)
                    .firstOrNull()
                    ?: return
            val isOnline = AppHelpers.isConnected(details)
            if (!isOnline) {
                self.setLoading(context, false)
                return
            }
            // This follows syncDalnoraState, but reads through localSource and emits
            // DalnoraLocated.
            self.localSource.fetchDalnoraState(details.id)

            self.eventChannel.emit(DalnoraLocated(details, source))
            self.setLoading(context, true)
        }

    }

    fun setLoading(context: DeviceInfo,
                   value: Boolean) {
        scope.launch {
            locationRepository
                    .setLoading(context, value)
        }
    }

}
