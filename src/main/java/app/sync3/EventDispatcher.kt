package app.sync3

import app.device2.TypedHolder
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
                eventSink.enqueue(it)
            }
        }
    }

    // The companion's emit/sync functions and the helper they call are in EventDispatcherUnbuiltKinds.kt: no file calls them.
}
