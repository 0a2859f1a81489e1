package platform

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag

/** The Android composition locals the program reads with the composer. */
object Locals {
    @JvmField
    val context: CompositionLocal<*> = LocalContext

    @JvmField
    val configuration: CompositionLocal<*> = LocalConfiguration
}

/** The density local. */
object DensityLocals {
    @JvmField
    val density: CompositionLocal<*> = LocalDensity
}

/** More composition locals of the ui library the program reads with the composer. */
object CompositionLocals {
    /** The graphics context of the composition (makes graphics layers). */
    @JvmField
    val graphicsContext: CompositionLocal<*> = androidx.compose.ui.platform.LocalGraphicsContext

    /** True while drawn for inspection (previews, layout inspector). */
    @JvmField
    val inspectionMode: CompositionLocal<*> = androidx.compose.ui.platform.LocalInspectionMode
}

/** Test tags of composables. */
object TestTags {
    /** Tags the content for tests and the layout inspector. */
    @JvmStatic
    fun testTag(modifier: androidx.compose.ui.Modifier?, tag: String): androidx.compose.ui.Modifier =
        (modifier ?: androidx.compose.ui.Modifier).testTag(tag)
}
