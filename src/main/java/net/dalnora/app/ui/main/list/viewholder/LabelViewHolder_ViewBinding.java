/*
 * Gives LabelViewHolder the same wiring as the item binding: R.id.container clicks pass through a
 * debounced listener to target.onItemClick(), on top of the base binding's llBackground lookup.
 * unbind() nulls its own target first, so a repeat call throws here before the base class is
 * reached; it then detaches the listener and runs the base unbind.
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public final class LabelViewHolder_ViewBinding extends GeneralViewHolder_ViewBinding {

    private LabelViewHolder target;

    private View viewContainer;

    public LabelViewHolder_ViewBinding(final LabelViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.container, "method 'onItemClick'");
        this.viewContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        this.viewContainer.setOnClickListener(null);
        this.viewContainer = null;
        super.unbind();
    }
}
