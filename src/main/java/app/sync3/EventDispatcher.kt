package app.sync3

import app.base.ButtonNone
import app.base.ButtonPressed
import app.base.ButtonReleased
import app.base.RingSource
import app.device2.TypedHolder
import app.device3.DeviceInfo
import app.devices.DeviceStateHolder
import app.startup.CoroutineScopeHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EventDispatcher(val scope: CoroutineScope,
                      scopeHolder: CoroutineScopeHolder,
                      val repository: DeviceStateHolder,
                      val eventSink: TypedHolder) {

    /**
     * With default settings, each emit below suspends until the collector from init receives it.
     * With no subscriber yet, the event is lost.
     */
    val eventChannel = MutableSharedFlow<Any>()

    init {
        scope.launch {
            eventChannel.collect {
                eventSink.push(it)
            }
        }
    }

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

}
