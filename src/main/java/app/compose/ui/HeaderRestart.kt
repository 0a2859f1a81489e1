package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction
import functions.Action0
import lambdas.ComposableBlock
import painting.ImagePainter
import uimodifier.UiModifier

/**
 * Runs a header composable of TextComponents again when its restart scope is invalidated: kind 0
 * ColumnHeader(text, onBackClick, modifier, icon), kind 1 CancelableOverlay(title, onCanceled,
 * onHidden, content).
 */
class HeaderRestart(
    private val first: String,
    private val second: Action0,
    private val third: Any?,
    private val fourth: Any?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val c = composer as s
        val flags = t_2.M(changed or 1)
        when (kind) {
            0 -> TextComponents.ColumnHeader(first, second, third as UiModifier?, fourth as ImagePainter?, c, flags, defaults)
            else -> TextComponents.CancelableOverlay(
                first, second, third as Action0?, fourth as ComposableBlock?, c, flags, defaults,
            )
        }
        return Unit
    }
}
