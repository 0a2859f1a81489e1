package app.platform

import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.LayoutDirection

/** The Compose UI composition locals that the app reads directly. */
object CompositionLocals {
    /** Layout direction (left-to-right or right-to-left) of the current composition. */
    @JvmField
    val LocalLayoutDirection: ProvidableCompositionLocal<LayoutDirection> =
        androidx.compose.ui.platform.LocalLayoutDirection

    /** The Android view that hosts the current composition. */
    @JvmField
    val LOCAL_VIEW: ProvidableCompositionLocal<View> = LocalView
}
