package scale

import androidx.compose.ui.layout.ContentScale

/** How images are scaled into their bounds. */
object ContentScales {
    /** Scaled to fit inside, keeping the aspect ratio. */
    @JvmField
    val fit: ContentScale = ContentScale.Fit
}
