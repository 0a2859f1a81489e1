package app.util7

import androidx.work.Logger

/** Log tag of scheduler creation in background work setup. */
object Schedulers {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("Schedulers")
}
