// Kinds of DalnoraSyncer that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/sync3/DalnoraSyncer.kt: the companion functions syncDalnoraState and syncDalnoraLocation and
// setLoading, which only they call. No file calls them (SwitchingProvider id 75 builds the class as
// RemoteRingDalnoraHandler and MainApplication only gets it from its provider); they need app.base.DalnoraSynced /
// DalnoraLocated, DalnoraRemoteSource.fetchState, DeviceStateHolder.setLoading, which exist nowhere.

package app.sync3

// Imports these lines used in DalnoraSyncer.kt:
import app.base.DalnoraLocated
import app.base.DalnoraSynced
import app.base.RingSource
import app.device3.DeviceInfo
import app.util.AppHelpers
import kotlinx.coroutines.flow.firstOrNull
import net.dalnora.domain.dalnora.DalnoraId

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
