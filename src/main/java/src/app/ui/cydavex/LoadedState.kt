package app.ui.cydavex

import net.dalnora.domain.dalnora.DalnoraId

/**
 * The setters accept only this state, and they read dalnoraId from it.
 */
internal data class Loaded(
    val dalnoraId: DalnoraId,
    val dalnoraName: String,
    val toggleShakeAndFindAllowed: Boolean,
    val toggleCydaVexAllowed: Boolean,
    val currentDeviceName: String?,
    val isCydaVexEnabled: Boolean,
    val isShakeAndFindEnabled: Boolean,
    val isCydaVexFlashlightEnabled: Boolean,
) : EvroTraState
