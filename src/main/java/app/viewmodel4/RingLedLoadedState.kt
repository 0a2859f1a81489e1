package app.viewmodel4

import net.dalnora.domain.dalnora.DalnoraId

/**
 * RingLedState carrying the dalnora's identity, name, ring LED setting and connection flag.
 */
data class RingLedLoadedState(
    val dalnoraId: DalnoraId,
    val dalnoraName: String,
    val isRingLedEnabled: Boolean,
    val isConnected: Boolean,
) : RingLedState
