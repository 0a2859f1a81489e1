package widget

import net.dalnora.domain.dalnora.DalnoraId

/**
 * Pairs an app widget id with the Dalnora that widget is bound to.
 */
data class DalnoraAppWidgetKey(
    @JvmField val widgetId: Int,
    @JvmField val dalnoraId: DalnoraId
)
