package app.dalnora.pairing

import kotlinx.coroutines.channels.ProducerScope
import logging.Logger

/** Logs each state it receives and forwards it to the producer. */
class StateLogCoroutine<S>(
    private val service: ProducerScope<S>,
) : suspend (S) -> Unit {

    override suspend fun invoke(state: S) {
        // 3 is the debug priority
        if (Logger.isLoggable(3)) {
            Logger.log(3, "State: $state", null)
        }
        // send suspends while the producer's channel buffer is full, so logging callers wait here.
        service.send(state)
    }
}
