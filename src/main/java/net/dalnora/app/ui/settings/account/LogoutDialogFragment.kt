package net.dalnora.app.ui.settings.account

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.dalnora.app.R

/** Asks to confirm the sign-out; a confirmation is reported as the "logout_dialog" fragment result. */
class LogoutDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.ActionSheet_SignOut_Message)
            .setPositiveButton(R.string.ActionSheet_SignOut_ConfirmButtonTitle) { _, _ ->
                parentFragmentManager.setFragmentResult("logout_dialog", Bundle())
            }
            .setNegativeButton(R.string.Action_Cancel, null)
            .create()
}
