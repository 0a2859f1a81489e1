package textinput

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color
import graphics.ColorValue

/** The locals the program's text fields read. */
object TextLocals {
    /**
     * The colour text fields draw their text and cursor in when their style sets none (material's
     * content colour).
     */
    @JvmField
    val cursorColor = ColorLocal(LocalContentColor)

    /** A colour local that is given ColorValue values. */
    class ColorLocal(private val local: ProvidableCompositionLocal<Color>) {
        /** Provides [value] to the content below. */
        fun a(value: ColorValue): ProvidedValue<Color> = local provides Color(value.value.toULong())
    }
}
