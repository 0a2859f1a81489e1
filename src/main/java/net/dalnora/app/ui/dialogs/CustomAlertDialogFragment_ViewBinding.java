/*
 * Fills the fragment's mContent text view from the inflated dialog layout and clears it on unbind.
 * Binding fails if custom_alert_content is absent from the view.
 */
package net.dalnora.app.ui.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class CustomAlertDialogFragment_ViewBinding implements Unbinder {
    private CustomAlertDialogFragment target;

    public CustomAlertDialogFragment_ViewBinding(CustomAlertDialogFragment target, View source) {
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.custom_alert_content, "field 'mContent'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CustomAlertDialogFragment target = this.target;
        // A second unbind call throws, since the target field is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
    }
}
