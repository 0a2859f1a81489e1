package app.ui.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holder of the first of the app's two screen-wide composition locals. Nothing is provided by
 * default: a composable reading [local] outside a provider gets null.
 */
object PrimaryLocals {
    @JvmField
    val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
}
