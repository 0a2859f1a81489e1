/*
 * Carries the DalnoraId of a successful result as one BaseFailure case.
 */
package app.dalnora.setup

import net.dalnora.domain.dalnora.DalnoraId

internal data class Success(val dalnoraId: DalnoraId) : BaseFailure
