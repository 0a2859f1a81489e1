package app.hibernation

import app.logging.Logger2
import androidx.datastore.preferences.protobuf.j1_2
import pn.a0_2
import pn.y_2
import u5.m_2

/**
 * Block that reports whether app hibernation is enabled: the awaited status must equal 5.
 * Waiting is limited to one second; any failure counts as not enabled.
 */
fun hibernationEnabledCheck(dataStore: m_2): suspend y_2.() -> Boolean = {
    try {
        // The comparison runs inside the one-second limit, so the block can only return true once
        // the read has finished.
        a0_2.L(nn.f_2.q(1, nn.c_2.SECONDS)) { j1_2.o(dataStore) == 5 }
    } catch (e: Exception) {
        // The failure is logged at level 6 with the exception, and the caller only ever sees
        // false.
        if (Logger2.isLoggable(6)) {
            Logger2.log(6, "Cannot get information on whether app hibernation is enabled.", e)
        }

        false
    }
}
