package app.config2

import app.model5.DalnoraColor
import o00.DalnoraIcon

/**
 * Set by DalnoraViewModel once details, colour and icon have loaded.
 */
data class Idle(
    override val defaultNameResId: Int,
    override val dalnoraColor: DalnoraColor,
    override val dalnoraIcon: DalnoraIcon
) : DalnoraConfig
