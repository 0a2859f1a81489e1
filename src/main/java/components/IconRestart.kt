package components

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.compose.ui.TextComponents
import app.ui.func.BinaryFunction
import painting.ImagePainter
import uimodifier.UiModifier

/** Runs TextComponents.Icon (kind 1) again when its restart scope is invalidated. */
class IconRestart(
    private val painter: ImagePainter,
    private val contentDescription: String?,
    private val modifier: UiModifier?,
    private val tint: Long,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.Icon(painter, contentDescription, modifier, tint, composer as s, t_2.M(changed or 1), defaults)
        return Unit
    }
}
