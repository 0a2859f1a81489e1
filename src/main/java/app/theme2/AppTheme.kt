package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import graphics.ColorValue

/**
 * The app's Compose theme: provides the palette (LocalDalnoraColors), the button colors
 * (ButtonColorsDefaults.defaultColors) and the text styles (LocalDalnoraTypography) to its content. Screens call it under several names (AppTheme,
 * wrap, AppColors.ProvideAppColors); all run the same function. darkTheme has no palette of its
 * own (colors.xml has no night values), so both settings give the same colors.
 */
@Suppress("FunctionName")
object AppTheme {

    private val colors: DalnoraColors by lazy { defaultDalnoraColors() }

    private val buttonColors: DalnoraButtonColors by lazy { defaultButtonColors(colors) }

    private val typography: DalnoraTypography by lazy { defaultDalnoraTypography() }

    private fun values(): Array<ProvidedValue<*>> = arrayOf(
        LocalDalnoraColors provides colors,
        ButtonColorsDefaults.defaultColors provides buttonColors,
        LocalDalnoraTypography provides typography,
    )

    /**
     * content is the program's composable lambda ((s, Int) -> Unit or BinaryFunction); changed
     * holds darkTheme's flags in bits 1-3 and content's in bits 4-6.
     */
    @JvmStatic
    fun AppTheme(darkTheme: Boolean, content: Any?, composer: s, changed: Int) {
        t_2.b(values(), content, composer, changed)
    }

    /** The same theme, under the name some screens call it by. */
    @JvmStatic
    fun wrap(darkTheme: Boolean, content: Any?, composer: s, changed: Int) {
        AppTheme(darkTheme, content, composer, changed)
    }

    /** The same theme, for screens written as ordinary composables. */
    @Composable
    fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
        CompositionLocalProvider(*values(), content = content)
    }
}

/**
 * One color set per button style: the style's color as background, white text on dark styles and
 * black text on light ones; disabled buttons use gray4 with gray2 text; the ripple is the text
 * color at 20%.
 */
internal fun defaultButtonColors(c: DalnoraColors): DalnoraButtonColors {
    fun set(background: Long, text: Long) =
        ButtonColors(background, c.gray4, ColorValue.withAlpha(text, 0.2f), text, c.gray2)
    return DalnoraButtonColors(
        black = set(c.black, c.white),
        blue = set(c.blueLight, c.white),
        gray = set(c.grayBg, c.black),
        grayLines = set(c.grayLines, c.black),
        green = set(c.green, c.white),
        red = set(c.red, c.white),
        transparent = set(ColorValue.transparent, c.black),
        white = set(c.white, c.black),
        toggle = ToggleButtonColors(c.blueLight, c.gray2),
    )
}
