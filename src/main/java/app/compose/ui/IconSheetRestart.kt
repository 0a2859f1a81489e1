package app.compose.ui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction

/** Runs TextComponents.IconActionSheet again, with the same arguments, when its restart scope is invalidated. */
class IconSheetRestart(
    private val icon: painting.ImagePainter,
    private val titleText: String,
    private val modifier: uimodifier.UiModifier?,
    private val descriptionText: String,
    private val detailText: String?,
    private val firstButtonText: String,
    private val firstButtonClick: functions.Action0,
    private val actionButtonText: String,
    private val actionButtonClick: functions.Action0,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        TextComponents.IconActionSheet(icon, titleText, modifier, descriptionText, detailText, firstButtonText, firstButtonClick, actionButtonText, actionButtonClick, composer as s, t_2.M(changed or 1), t_2.M(changed1), defaults)
        return Unit
    }
}
