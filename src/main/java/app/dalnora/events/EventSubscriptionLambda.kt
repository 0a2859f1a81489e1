package app.dalnora.events

import bluetooth.DalnoraBleManager

import callbacks.BleEventCallback

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import listeners.FoundEventCallback

import source.ChipoloEventSource

class EventSubscriptionLambda(
    private val handler: ChipoloEventSource,
    private val mode: Int,
) : suspend (ProducerScope<Any?>) -> Unit {

    /**
     * mode picks the manager slot: 0 for BLE events, 1 for found events, any other value for
     * in-range events.
     */
    override suspend fun invoke(receiver: ProducerScope<Any?>) {
        // Throws ClassCastException if the manager is any other type.
        val deviceManager = handler.manager as DalnoraBleManager
        when (mode) {
            0 -> {
                // Each slot takes one collector; a second collection while the first is still
                // active throws.
                if (deviceManager.bleEventsCallback != null) {
                    throw IllegalStateException(
                        "getDalnoraBLEEvents must only be called from one place!",
                    )
                }
                deviceManager.bleEventsCallback =
                    BleEventCallback(
                        26,
                        handler,
                        receiver,
                    )
                // Suspends until the channel is closed or the collector is cancelled; then the
                // remover runs with this mode's index.
                receiver.awaitClose(CallbackRemover(handler, 0))
            }
            1 -> {
                if (deviceManager.foundEventsCallback != null) {
                    throw IllegalStateException(
                        "getDalnoraFoundEvents must only be called from one place!",
                    )
                }
                deviceManager.foundEventsCallback =
                    FoundEventCallback(
                        receiver,
                        12,
                    )
                receiver.awaitClose(CallbackRemover(handler, 1))
            }
            else -> {
                if (deviceManager.inRangeEventsCallback != null) {
                    throw IllegalStateException(
                        "getDalnoraInRangeEvents must only be called from one place!",
                    )
                }
                deviceManager.inRangeEventsCallback = InRangeEventCallback(receiver)
                receiver.awaitClose(CallbackRemover(handler, 2))
            }
        }
    }
}
