package app.widget

import o00.DalnoraIcon
import app.dalnora.entity.FastPairAccountKey

/**
 * Everything renderDalnora needs for one widget; fastPairAccountKey may be null.
 */
data class DalnoraAppWidgetEntity(
    val name: String,
    val dalnoraIcon: DalnoraIcon,
    val tagBackgroundColor: Int,
    val fastPairAccountKey: FastPairAccountKey?,
    val hasNotice: Boolean,
    val ringButtonState: RingingState
)
