package app.config2

import app.model5.DalnoraColor
import o00.DalnoraIcon

/**
 * Adds the default name resource, color and icon accessors to BaseConfig.
 */
interface DalnoraConfig : BaseConfig {

    val defaultNameResId: Int

    val dalnoraColor: DalnoraColor

    val dalnoraIcon: DalnoraIcon
}
