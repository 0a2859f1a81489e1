package app.theme2

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A change to a static local recomposes the whole provided subtree. Without a provider, reads get
 * defaultDalnoraColors().
 */
internal val LocalDalnoraColors = staticCompositionLocalOf {
    defaultDalnoraColors()
}

/**
 * grayBg at 90% opacity.
 */
internal fun DalnoraColors.getInverseOverlay() = grayBg.copy(alpha = 0.9f)
/**
 * black at 5% opacity, so it barely tints what lies under it.
 */
internal fun DalnoraColors.getDisabledOverlay() = black.copy(alpha = 0.05f)
