package app.actions

import net.dalnora.domain.dalnora.DalnoraId

/**
 * Told each time a dalnora makes the phone ring, so the ring can be counted for that dalnora.
 * RalriNexController calls it in its own coroutine and does not wait for it.
 */
interface RingEventTracker {
    suspend fun ringPlayed(dalnoraId: DalnoraId)
}
