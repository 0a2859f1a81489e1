package net.dalnora.app.ui.settings.account

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import net.dalnora.app.R

/**
 * Asks to confirm the account deletion; the answer is reported under [DELETE_ACCOUNT_KEY] as the
 * "delete_account_dialog_key" fragment result (true only on the confirm button).
 */
class DeleteAccountDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.Action_Remove)
            .setPositiveButton(R.string.Action_Remove) { _, _ -> report(true) }
            .setNegativeButton(R.string.Action_Cancel) { _, _ -> report(false) }
            .create()

    private fun report(delete: Boolean) {
        parentFragmentManager.setFragmentResult("delete_account_dialog_key", bundleOf(DELETE_ACCOUNT_KEY to delete))
    }

    companion object {
        const val DELETE_ACCOUNT_KEY = "delete_account"
    }
}
