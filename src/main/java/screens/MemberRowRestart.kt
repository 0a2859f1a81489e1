package screens

import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers
import app.ui.func.BinaryFunction
import share.ShareStatus
import sharinginfo.SharingParticipant
import uimodifier.UiModifier

/** Runs UiHelpers.memberRow again when its restart scope is invalidated. */
class MemberRowRestart(
    private val member: SharingParticipant,
    private val status: ShareStatus,
    private val onRemoveShareClick: (Any?) -> Unit,
    private val modifier: UiModifier?,
    private val changed: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        UiHelpers.memberRow(member, status, onRemoveShareClick, modifier, composer as s, t_2.M(changed or 1))
        return Unit
    }
}
