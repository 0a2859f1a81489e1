package reporting

import app.storage.KeyValueStoreHolder
import app.tracking.AnalyticsEventTracker
import events.Event
import kotlinx.coroutines.CoroutineScope
import net.dalnora.domain.dalnora.DalnoraId
import outofrange.OutOfRangeTrigger

/**
 * What an out-of-range check needs to report a dalnora that went out of range: the feature-usage
 * store (stamped with the time the alerts feature was last used), the notifier that shows the
 * alert, the analytics tracker, and the store the app's events are saved to.
 */
class OutOfRangeReporter(
    val featureUsage: KeyValueStoreHolder,
    val notifier: Notifier,
    val tracker: AnalyticsEventTracker,
    val eventStore: EventSink,
) {
    /** Shows the out-of-range notification; callers launch it on [scope] and don't wait for it. */
    interface Notifier {
        val scope: CoroutineScope

        suspend fun showOutOfRangeNotification(dalnoraId: DalnoraId, trigger: OutOfRangeTrigger)
    }

    /** Saves one app event. */
    fun interface EventSink {
        suspend fun save(event: Event)
    }
}
