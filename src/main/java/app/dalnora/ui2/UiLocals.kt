package app.dalnora.ui2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The composition local through which a screen hands its UI settings down. Outside a provider it
 * reads [UiDefaults.value].
 */
object UiLocals {
    @JvmField
    val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { UiDefaults.value }
}
