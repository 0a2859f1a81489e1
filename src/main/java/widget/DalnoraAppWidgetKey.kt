package widget

import net.dalnora.domain.dalnora.DalnoraId

/**
 * Pairs an app widget id with the Dalnora that widget is bound to.
 */
internal data class DalnoraAppWidget(
    val widgetId: Int,
    val dalnoraId: DalnoraId
)
