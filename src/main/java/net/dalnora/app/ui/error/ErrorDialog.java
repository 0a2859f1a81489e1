package net.dalnora.app.ui.error;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import net.dalnora.app.R;

import net.dalnora.app.ui.base.BaseDialogFragment;

/**
 * Shows an error message with an OK button that closes it. The message is kept in the arguments,
 * so the dialog shows it again when it is recreated.
 */
public class ErrorDialog extends BaseDialogFragment {

    private static final String ARG_MESSAGE = "message";

    public static ErrorDialog newInstance(String message) {
        ErrorDialog dialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(R.string.Alert_OKButtonTitle, null)
                .create();
    }

    @Override
    public String getAnalyticsName() {
        return "Error";
    }
}
