package app.theme2

import androidx.compose.runtime.i3_2
import androidx.compose.ui.graphics.Color
import graphics.ColorValue

/**
 * A change to a static local recomposes the whole provided subtree. Without a provider, reads get
 * defaultDalnoraColors().
 */
val LocalDalnoraColors = i3_2 {
    defaultDalnoraColors()
}

/**
 * grayBg at 90% opacity.
 */
internal fun DalnoraColors.getInverseOverlay() = ColorValue.withAlpha(grayBg, 0.9f)
/**
 * black at 5% opacity, so it barely tints what lies under it.
 */
internal fun DalnoraColors.getDisabledOverlay() = ColorValue.withAlpha(black, 0.05f)

/**
 * The app palette. Values are the color resources of the same name in colors.xml (black,
 * dalnora_gray_lines, white; grayBg is navigation_bar_gray, whose 90% form is
 * navigation_bar_gray_opacity; green and red are the connected and disconnected indicators); the
 * others have no resource and are chosen to fit their names.
 */
fun defaultDalnoraColors(): DalnoraColors = DalnoraColors(
    packed(0xFF000000), // black
    packed(0xFF1E88E5), // blueLight: colorPrimary
    packed(0xFF263238), // charcoalBlue: selfie_phone_fill
    packed(0xFF757575), // gray1: text_secondary
    packed(0xFF8A8A8A), // gray2: gray
    packed(0xFFE0E0E0), // gray4: list_divider
    packed(0xFFF5F5F5), // gray5: default_background
    packed(0xFFF2F2F2), // grayBg: navigation_bar_gray
    packed(0xFFDDDDDD), // grayLines: dalnora_gray_lines
    packed(0xFF2E9E44), // green: connected_indicator
    packed(0xFFE0F2F1), // mintLight
    packed(0xFFD32F2F), // red: disconnected_indicator
    packed(0xFFFFEBEE), // redLight
    packed(0xFFFFFFFF), // white
)

private fun packed(argb: Long): Long = Color(argb).value.toLong()

/** The colors local under the names the program's generated code reads it by. */
object DalnoraColors2 {
    @JvmField
    val localDalnoraColors = LocalDalnoraColors

    @JvmField
    val LocalColors = LocalDalnoraColors
}
