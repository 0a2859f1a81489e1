package app.dalnora.status

import net.dalnora.domain.dalnora.DalnoraId

/**
 * State of a ringtone transfer to one dalnora: started, in progress, finished or failed.
 */
sealed class GenericState {
    abstract val dalnoraId: DalnoraId
}
