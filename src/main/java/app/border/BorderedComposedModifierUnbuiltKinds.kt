// Kinds of BorderedComposedModifier that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.border

import androidx.compose.foundation.lazy.layout.g1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.compose.runtime.w2_2
import app.events.EventChannelHolder
import app.indication.BorderStrokeFactory
import app.ui.func.TernaryFunction
import app.ui.func.ThunkFunction
import app.ui2.ModifierExtensions
import util.Modifier2

/**
 * Clickable modifier that owns a Long state starting at 0 and hands it to the click handler.
 */
class BorderedComposedModifier(
    val hasBorder: Boolean,
    val strokeWidth: Float,
    val borderColor: Long,
    val shape: EventChannelHolder,
    val enabled: Boolean,
    val onClick: ThunkFunction,
) : TernaryFunction<Any?, Any?, Any?, Any?> {

    override fun invoke2(modifier: Any?, composer: Any?, changed: Any?): Any {
        modifier as Modifier2
        composer as s
        changed as Int
        composer.Y(-1715561874)
        var rememberedValue = composer.M()
        val empty = n_2.a
        // The state is created only when the slot is empty, so one instance survives every later
        // recomposition.
        if (rememberedValue === empty) {
            rememberedValue = t_2.A(0L)
            composer.j0(rememberedValue)
        }
        val longState = rememberedValue as w2_2
        val indication = BorderStrokeFactory.create(hasBorder, strokeWidth, borderColor)
        val changedTrue = composer.g(true)
        val action = onClick
        val shouldUpdate = changedTrue or composer.f(action)
        var rememberedHandler = composer.M()
        // Rebuilt when onClick changes, so the handler never keeps calling an old action.
        if (shouldUpdate || rememberedHandler === empty) {
            rememberedHandler = g1_2(22, action, longState)
            composer.j0(rememberedHandler)
        }
        val clickHandler = rememberedHandler as ThunkFunction
        val result = ModifierExtensions.clickable(modifier, shape, indication, enabled, null, clickHandler, 24)
        // Closes the group opened above; every return path must pass here.
        composer.p(false)
        return result
    }
}
