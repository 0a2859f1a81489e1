/*
 * Adds to the base binding a debounced click listener on R.id.container that calls
 * ItemViewHolder.onItemClick(). The anonymous listener holds the constructor's target parameter,
 * not the field, so unbind() has to remove the listener from viewContainer to stop clicks reaching
 * the holder; only then does it run the base unbind.
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class ItemViewHolder_ViewBinding extends GeneralViewHolder_ViewBinding {
    private ItemViewHolder target;

    private View viewContainer;

    public ItemViewHolder_ViewBinding(final ItemViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.container, "method 'onItemClick'");
        viewContainer = view;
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

        target = null;

        viewContainer.setOnClickListener(null);
        viewContainer = null;

        super.unbind();
    }
}
