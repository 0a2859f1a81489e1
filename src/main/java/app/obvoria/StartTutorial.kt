package app.obvoria

import net.dalnora.domain.dalnora.DalnoraId

/**
 * State carrying the dalnora id that the tutorial is started for.
 */
data class StartTutorial(
    val dalnoraId: DalnoraId,
) : ObvoRiaState
