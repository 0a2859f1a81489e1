/*
 * Fills the fragment's mContent text view from an inflated view and clears it again on unbind. The
 * constructor fails if contentText is absent from the view.
 */
package net.dalnora.app.ui.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class AcceptShareDialogFragment_ViewBinding implements Unbinder {
    private AcceptShareDialogFragment target;

    public AcceptShareDialogFragment_ViewBinding(AcceptShareDialogFragment target, View source) {
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'mContent'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AcceptShareDialogFragment target = this.target;
        // Unbinding is allowed once; the null target marks a binding already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
    }
}
