package app.dalnora.detail2

import net.dalnora.domain.dalnora.DalnoraId

/**
 * Carries the referral link together with the Dalnora ID.
 */
data class GetAFreeDalnora(val dalnoraId: DalnoraId, val referralLink: String) : AlertState
