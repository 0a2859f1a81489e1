package callbacks

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.dalnora.core.MultiPurposeHolder
import app.screen.Disconnected
import app.screen.NetworkRequired
import app.screen.Owned
import app.screen.Shared
import app.screen.Titled
import dialogs.AlertDialogs
import net.dalnora.app.R

/**
 * A callback over a [MultiPurposeHolder] chosen by [kind]:
 * - 3: the removal prompt observer of a holder of type 21 (MultiPurposeHolder.subscribe). A null
 *   prompt dismisses the dialog shown under "remove_confirmation"; NetworkRequired shows the
 *   "remove_network_required" sheet (its first action retries through hide()); the other prompts
 *   show the remove confirmation with the dalnora's name.
 */
class HolderCallback(
    val holder: MultiPurposeHolder,
    val kind: Int,
) : dn.c_2 {

    override fun h(p1: Any?): Any? {
        when (kind) {
            3 -> {
                val state = p1 as Titled?
                val fragment = holder.target as Fragment
                if (state == null) {
                    val dialog = fragment.parentFragmentManager.findFragmentByTag("remove_confirmation")
                    if (dialog is DialogFragment) {
                        dialog.dismiss()
                    }
                    return Unit
                }
                val context = fragment.requireContext()
                val name = state.label
                when (state) {
                    is Disconnected -> holder.showRemoveConfirmation(
                        context.getString(R.string.ActionSheet_RemoveDalnora_DisconnectedTitle),
                        context.getString(R.string.ActionSheet_RemoveDalnora_DisconnectedMessage_Format, name)
                    )
                    // Shown under the tag "remove_confirmation", so a later null prompt dismisses it too.
                    is NetworkRequired -> AlertDialogs.create(
                        "remove_network_required",
                        context.getString(R.string.ActionSheet_RemoveDalnora_NoInternet_Title),
                        context.getString(R.string.ActionSheet_RemoveDalnora_NoInternet_Message_Format, name),
                        context.getString(R.string.Action_Retry),
                        context.getString(R.string.ActionSheet_CancelButtonTitle),
                        null
                    ).k0(fragment.parentFragmentManager, "remove_confirmation")
                    is Owned -> holder.showRemoveConfirmation(
                        context.getString(R.string.ActionSheet_RemoveDalnora_Title_Format, name),
                        context.getString(R.string.ActionSheet_RemoveDalnora_NetworkMessage_Format, name)
                    )
                    is Shared -> holder.showRemoveConfirmation(
                        context.getString(R.string.ActionSheet_RemoveDalnora_Title_Format, name),
                        context.getString(R.string.ActionSheet_RemoveDalnora_SharedMessage_Format, name)
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
