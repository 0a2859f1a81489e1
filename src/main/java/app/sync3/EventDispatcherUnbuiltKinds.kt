// Kinds of EventDispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/sync3/EventDispatcher.kt: the companion functions emitStartEvent, emitEvent and emitEventOnce
// and launchUpdate, which only they call. No file calls them (SwitchingProvider id 76 builds the class as
// RemoteRingDeviceHandler and MainApplication only gets it from its provider); launchUpdate needs
// DeviceStateHolder.markPosted, which exists nowhere.

package app.sync3

// Imports these lines used in EventDispatcher.kt:
import app.base.ButtonNone
import app.base.ButtonPressed
import app.base.ButtonReleased
import app.base.RingSource
import app.device3.DeviceInfo

    companion object {

        @JvmStatic
        suspend fun emitStartEvent(self: EventDispatcher,
                                   deviceInfo: DeviceInfo) {
            // The event is pushed before markPosted is scheduled, so a cancelled emit skips the
            // update.
            self.eventChannel
                    .emit(ButtonNone)
            self.launchUpdate(
                    deviceInfo = deviceInfo
            )
        }

        @JvmStatic
        suspend fun emitEvent(self: EventDispatcher,
                              deviceInfo: DeviceInfo,
                              source: RingSource) {
            self.eventChannel
                    .emit(ButtonPressed(source))
            self.launchUpdate(
                    deviceInfo = deviceInfo
            )
        }

        @JvmStatic
        suspend fun emitEventOnce(self: EventDispatcher,
                                  deviceInfo: DeviceInfo,
                                  source: RingSource) {
            self.eventChannel
                    .emit(ButtonReleased(source))
            self.launchUpdate(
                    deviceInfo = deviceInfo
            )
        }
    }

    /**
     * The caller does not wait for markPosted, and a failure there goes to scope's handling, not
     * to the caller.
     */
    fun launchUpdate(deviceInfo: DeviceInfo) {
        scope.launch {
            repository.markPosted(
                    info = deviceInfo
            )
        }
    }
