package net.dalnora.app.ui.settings.account

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import net.dalnora.app.R

/**
 * Asks for the user's new name; it is reported under [ARGS_NAME_KEY] as the
 * "change_name_dialog_req_key" fragment result.
 */
class ChangeNameDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        input.setHint(R.string.Form_FullNamePlaceholder)
        input.setSingleLine()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.Form_FullNamePlaceholder)
            .setView(input)
            .setPositiveButton(R.string.Action_Set) { _, _ ->
                parentFragmentManager.setFragmentResult(
                    "change_name_dialog_req_key",
                    bundleOf(ARGS_NAME_KEY to input.text.toString())
                )
            }
            .setNegativeButton(R.string.Action_Cancel, null)
            .create()
    }

    companion object {
        const val ARGS_NAME_KEY = "args_name"
    }
}
