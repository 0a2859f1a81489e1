package app.hibernation

import app.logging.Logger2
import androidx.datastore.preferences.protobuf.j1_2
import pn.y_2
import u5.m_2
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeout

/**
 * Block that reports whether app hibernation is enabled: the awaited status must equal 5.
 * Waiting is limited to one second; any failure counts as not enabled.
 */
fun hibernationEnabledCheck(dataStore: m_2): suspend y_2.() -> Boolean = {
    try {
        // The comparison runs inside the one-second limit, so the block can only return true once
        // the read has finished.
        withTimeout(1.seconds) { j1_2.o(dataStore) == 5 }
    } catch (e: Exception) {
        // The failure is logged at level 6 with the exception, and the caller only ever sees
        // false.
        if (Logger2.isLoggable(6)) {
            Logger2.log(6, "Cannot get information on whether app hibernation is enabled.", e)
        }

        false
    }
}
