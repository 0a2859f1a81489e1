package net.dalnora.app.ui.extension

import androidx.annotation.Keep

/**
 * Kept from shrinking.
 */
@Keep
data class WindowInsetsResult(
    val top: Int,
    val bottom: Int
)
