package shareui

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers
import app.share.SharingInfo
import app.ui.func.BinaryFunction
import share.ShareStatus
import uimodifier.UiModifier

/** Runs UiHelpers.shareList again when its restart scope is invalidated. */
class ShareListRestart(
    private val isTag: Boolean,
    private val shareInfo: SharingInfo,
    private val status: ShareStatus,
    private val onCreateShareCodeClick: () -> Unit,
    private val onRemoveShareClick: (Any?) -> Unit,
    private val modifier: UiModifier?,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        UiHelpers.shareList(isTag, shareInfo, status, onCreateShareCodeClick, onRemoveShareClick, modifier, composer as s,
                t_2.M(changed or 1))
        return Unit
    }
}
