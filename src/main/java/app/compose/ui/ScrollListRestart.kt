package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.ScrollbarLazyColumn again, with the same arguments, when its restart scope is invalidated. */
class ScrollListRestart(
    private val scrollbarColor: Long,
    private val modifier: uimodifier.UiModifier?,
    private val state: lists.ListState?,
    private val contentPadding: layout.Padding?,
    private val showScrollbar: Boolean,
    private val alwaysVisible: Boolean,
    private val content: functions.Action1,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.ScrollbarLazyColumn(scrollbarColor, modifier, state, contentPadding, showScrollbar, alwaysVisible, content, composer as s, t_2.M(changed or 1))
        return Unit
    }
}
