package net.dalnora.app.ui.extension

import androidx.annotation.Keep

/**
 * Kept from shrinking.
 */
@Keep
data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
