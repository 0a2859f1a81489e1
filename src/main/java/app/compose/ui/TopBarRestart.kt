package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.CenteredTopBar again, with the same arguments, when its restart scope is invalidated. */
class TopBarRestart(
    private val title: String?,
    private val onBackClick: functions.Action0,
    private val modifier: uimodifier.UiModifier?,
    private val maxLines: Int,
    private val style: text.TextStyleSpec?,
    private val icon: painting.ImagePainter?,
    private val changed: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.CenteredTopBar(title, onBackClick, modifier, maxLines, style, icon, composer as s, t_2.M(changed or 1), defaults)
        return Unit
    }
}
