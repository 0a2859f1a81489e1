package app.alerts

import kotlinx.coroutines.channels.SendChannel

/** Carries in-range alerts to their collectors through [flow]. */
interface RangeAlertEmitter {
    val flow: SendChannel<Any?>
}
