package listeners

import app.tracker.emitters.TrackerEventsEmitter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

/**
 * The found-events slot of the event stream (EventSubscriptionLambda mode 1), which the DeviceManager holds as its
 * tracker events emitter: each tracker event it sends (a lost dalnora found again, one updated by a reload) goes to
 * the collecting [receiver]. [kind] is the number the slot's builder gives it; this slot has one form.
 */
class FoundEventCallback(private val receiver: ProducerScope<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    TrackerEventsEmitter {
    override val flow: SendChannel<Any?>
        get() = receiver
}
