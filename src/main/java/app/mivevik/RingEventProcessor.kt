package app.mivevik

import app.core.CacheBinding
import app.dalnora.events.EventSubscriptionLambda
import app.flow.StepProcessor
import app.ralrinex.RalriNexController as SystemCheckManager
import app.ralrinex.Ringing
import app.support.TaggedPair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import layout.DispatchHandler
import net.dalnora.app.R
import o20.StartOrStopRingingFromDalnora
import sn.FlowOps
import source.ChipoloEventSource

/**
 * Processes ring events for the component: it is built on the app scope, the event stream bound
 * to the remote ring device handler, the app settings, the permission store bound to the face
 * ringtone cache, the composite holder and the system check manager.
 */
class RingEventProcessor(
    @JvmField val appScope: CoroutineScope,
    @JvmField val handlerBinding: TaggedPair,
    @JvmField val appSettings: Any,
    @JvmField val cacheBinding: CacheBinding,
    @JvmField val compositeHolder: DispatchHandler,
    @JvmField val systemCheckManager: SystemCheckManager,
) {
    /**
     * The event stream's BLE events (its mode-0 slot, where a dalnora's button press sends its StartOrStopCydaVex
     * command), each as StartOrStopRingingFromDalnora (StepProcessor kinds 23 and 24): while the phone rings it stops,
     * otherwise the phone rings for that dalnora. The component launches this on the app scope.
     */
    suspend fun collectEvents() {
        val events = FlowOps.fromBlock(EventSubscriptionLambda(handlerBinding.first as ChipoloEventSource, 0))
        val startOrStop = FlowCollector<Any?> { event ->
            val dalnoraId = (event as StartOrStopRingingFromDalnora).dalnoraId
            if (systemCheckManager.ringStateHolder.value is Ringing) {
                systemCheckManager.dismissRingingIfActive()
            } else {
                systemCheckManager.ringDeviceResource(dalnoraId, R.raw.ring_melody_1, 3)
            }
        }
        events.collect(StepProcessor(StepProcessor(startOrStop, 24), 23))
    }
}
