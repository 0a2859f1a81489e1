/*
 * Fills GeneralViewHolder.llBackground with the source's R.id.container view and fails with an
 * exception if that view is absent; unbind() clears the field. The target field doubles as a
 * guard, so a second unbind() throws IllegalStateException.
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class GeneralViewHolder_ViewBinding implements Unbinder {

    private GeneralViewHolder target;

    public GeneralViewHolder_ViewBinding(GeneralViewHolder target, View source) {
        this.target = target;

        target.llBackground = Utils.findRequiredView(source, R.id.container, "field 'llBackground'");
    }

    @Override
    public void unbind() {
        GeneralViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llBackground = null;
    }
}
