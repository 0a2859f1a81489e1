// Kinds of ContentDrawComposedModifier that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.border

import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import app.painter.EvroTraFinishEvent
import app.platform.ColorScheme
import app.provider.ThemeProvider
import app.provider.WeakMapHolder
import app.ui.func.TernaryFunction
import app.ui.func.UnaryFunction
import app.units.DensityScope
import util.Modifier2

class ContentDrawComposedModifier(
    val color: Long,
) : TernaryFunction<Any?, Any?, Any?, Any?> {

    override fun invoke2(modifier: Any?, composer: Any?, changed: Any?): Any {
        modifier as Modifier2
        composer as s
        changed as Int
        composer.Y(-498910613)
        val weakMap = WeakMapHolder.weakMap
        val theme = ThemeProvider.current(composer)
        val config = theme.config
        val densityScope = composer.j(ColorScheme.localDensity) as DensityScope
        val density = config.dimensions().density
        // The draw function is rebuilt only when density or color changes, so an unchanged one is
        // reused across recompositions.
        val shouldUpdate = composer.c(density) or composer.e(color)
        var rememberedValue = composer.M()
        if (shouldUpdate || rememberedValue === n_2.a) {
            // Mode 0 draws a bottom bar whose height in pixels is the density value, e.g. 3 px at
            // density 3.
            rememberedValue = DrawWithContentFunction(density, 0, color)
            composer.j0(rememberedValue)
        }
        val result = EvroTraFinishEvent.drawWithContent(modifier, rememberedValue as UnaryFunction<Any?, Any?>)
        composer.p(false)
        return result
    }
}
