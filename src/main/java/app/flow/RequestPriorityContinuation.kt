package app.flow

import androidx.work.Logger

/** Log tag of the work records, under WorkManager's own prefix. */
object RequestPriorityContinuation {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkSpec")
}
