package app.dalnora.events

import app.alerts.RangeAlertEmitter
import app.ble.connection.BleDalnoraListener
import app.tasks.TaskDispatcher

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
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
        val deviceManager = (handler.manager as BleDalnoraListener).dalnoraManager
        when (mode) {
            0 -> {
                // The BLE slot is the DeviceManager's cacheTracker (a dalnora's button press sends its
                // StartOrStopCydaVex command into it); one still open means another collector holds it.
                val installed = try {
                    deviceManager.cacheTracker
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (installed != null && !(installed.argument as SendChannel<*>).isClosedForSend) {
                    throw IllegalStateException(
                        "getDalnoraBLEEvents must only be called from one place!",
                    )
                }
                deviceManager.cacheTracker = TaskDispatcher(26, handler, receiver)
                receiver.awaitClose()
            }
            1 -> {
                // The found slot is the DeviceManager's tracker events emitter (onBleConnected sends a lost dalnora's
                // FoundByMe into it, a reload each updated dalnora's TrackerUpdatedEvent); one still open means another
                // collector holds it.
                val installed = try {
                    deviceManager.trackerEventsEmitter
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (installed is FoundEventCallback && !installed.flow.isClosedForSend) {
                    throw IllegalStateException(
                        "getDalnoraFoundEvents must only be called from one place!",
                    )
                }
                deviceManager.trackerEventsEmitter =
                    FoundEventCallback(
                        receiver,
                        12,
                    )
                receiver.awaitClose()
            }
            else -> {
                // The in-range slot is the DeviceManager's range-alert emitter (onBleConnected sends
                // each InRangeEvent into it); one still open means another collector holds it.
                val installed = try {
                    deviceManager.rangeAlertEmitter
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (installed is InRangeEventCallback && !installed.flow.isClosedForSend) {
                    throw IllegalStateException(
                        "getDalnoraInRangeEvents must only be called from one place!",
                    )
                }
                deviceManager.rangeAlertEmitter = InRangeEventCallback(receiver)
                // Once the collector is gone the channel is closed, and events sent to it are dropped.
                receiver.awaitClose()
            }
        }
    }
}

/** The in-range slot's emitter: hands each in-range event to the collecting [receiver]. */
class InRangeEventCallback(private val receiver: ProducerScope<Any?>) : RangeAlertEmitter {
    override val flow: SendChannel<Any?>
        get() = receiver
}
