package net.dalnora.app.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Dialogs the older screens show while they wait for the server.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * An indeterminate progress dialog that the user can't cancel; the screen dismisses it when
     * the wait is over. A title of -1 gives a dialog without a title.
     */
    public static ProgressDialog createProgressDialog(Context context, int titleResId, int messageResId) {
        ProgressDialog dialog = new ProgressDialog(context);
        if (titleResId != -1) {
            dialog.setTitle(titleResId);
        }
        dialog.setMessage(context.getString(messageResId));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
