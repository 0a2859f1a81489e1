package app.dalnora.remote

import net.dalnora.domain.dalnora.DalnoraId

/**
 * The server side of a dalnora's state: DalnoraSyncer has it fetch the state of an online dalnora
 * before it reports the dalnora as synced.
 */
interface DalnoraRemoteSource {
    suspend fun fetchState(dalnoraId: DalnoraId)
}
