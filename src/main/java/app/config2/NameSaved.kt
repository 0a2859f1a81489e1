package app.config2

import app.model5.DalnoraColor
import o00.DalnoraIcon

/**
 * Holds the same three values as Idle under a separate DalnoraConfig type.
 */
data class NameSaved(
    override val defaultNameResId: Int,
    override val dalnoraColor: DalnoraColor,
    override val dalnoraIcon: DalnoraIcon
) : DalnoraConfig
