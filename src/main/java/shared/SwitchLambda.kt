package shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.ui.TextComponents
import app.theme2.AppColorLocals
import app.theme2.DalnoraColors
import app.ui.func.BinaryFunction
import lambdas.ComposableBlock
import uimodifier.UiModifier
import uimodifier.invokeComposable

/**
 * Several composable lambdas of TextComponents; kind selects the body. Kind 27 is the window
 * content of a basic dialog: a rounded surface-coloured column holding the dialog content. Kinds
 * 28 and 29 run LinkText(text, onClick, modifier) and TitleWithSubtitle(title, subtitle, modifier)
 * again when their restart scope is invalidated.
 */
class SwitchLambda private constructor(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changed: Int,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Unit,
) : BinaryFunction<Any?, Any?, Any?> {
    /** Kind 27: the dialog window content. */
    constructor(modifier: UiModifier?, onDismissRequest: Function0<Any?>, content: ComposableBlock?, kind: Int) :
        this(modifier, onDismissRequest, content, 0, kind, Unit)

    /** Kinds 28 and 29: restarts. */
    constructor(first: String, second: Any?, modifier: UiModifier?, changed: Int, kind: Int) :
        this(first, second, modifier, changed, kind, Unit)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        when (kind) {
            27 -> {
                val flags = changedFlags as Int
                if (c.P(flags and 1, (flags and 3) != 2)) {
                    val content = third as ComposableBlock?
                    val modifier = first as UiModifier?
                    val surface = (c.j(AppColorLocals.local) as DalnoraColors).surface
                    invokeComposable(c) {
                        Column(
                            (modifier ?: Modifier).background(Color(surface.toULong()), RoundedCornerShape(15.dp)),
                        ) {
                            content?.call(this, s.of(currentComposer), 6)
                        }
                    }
                } else {
                    c.S()
                }
            }
            28 -> TextComponents.LinkText(first as String, second as Function0<Any?>, third as UiModifier?, c, t_2.M(changed or 1))
            29 -> TextComponents.TitleWithSubtitle(first as String, second as String, third as UiModifier?, c, t_2.M(changed or 1))
            else -> throw IllegalStateException("Unknown kind $kind")
        }
        return Unit
    }
}
