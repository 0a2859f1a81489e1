package app.tracker.emitters

import kotlinx.coroutines.channels.SendChannel

/** Carries chipolo events (found, updated) to their collectors through [flow]. */
interface TrackerEventsEmitter {
    val flow: SendChannel<Any?>
}
