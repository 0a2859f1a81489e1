package app.sharecode

import kotlinx.coroutines.flow.first
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Loads the dalnora's current details from the scan results and publishes them through
 * [StateViewModel.mutableState]; suspends until the dalnora is known. Runs on the main thread,
 * as the state is set directly.
 */
suspend fun StateViewModel.loadFor(dalnoraId: DalnoraId) {
    val details = requestFactory.observeDalnora(dalnoraId).first()
    mutableState.k(details)
}
