package app.dalnora.detail2

import app.dalnora.entity.DalnoraUnusableState
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Carries the Dalnora name and its unusable state along with the ID.
 */
data class ResolveUnusableState(val dalnoraId: DalnoraId, val dalnoraName: String, val unusableState: DalnoraUnusableState) : AlertState
