/*
 * Binds a ContactsAdapter.ViewHolder's name, email and photo views and routes clicks on the
 * rlItemShared view to onItemClicked. The clicked view is kept in a field so unbind can detach the
 * listener that the constructor attached.
 */
package net.dalnora.app.ui.share;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class ContactsAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ContactsAdapter.ViewHolder target;
    /**
     * Kept after construction only for unbind, which clears its click listener.
     */
    private View itemSharedView;

    public ContactsAdapter$ViewHolder_ViewBinding(final ContactsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.cvContactName = Utils.findRequiredViewAsType(source, R.id.cvContactName, "field 'cvContactName'", AppCompatTextView.class);
        target.cvContactEmail = Utils.findRequiredViewAsType(source, R.id.cvContactEmail, "field 'cvContactEmail'", AppCompatTextView.class);
        target.ivContact = Utils.findRequiredViewAsType(source, R.id.ivContact, "field 'ivContact'", ImageView.class);

        // The quoted text names the handler method in the error thrown when the row layout lacks
        // this id.
        itemSharedView = Utils.findRequiredView(source, R.id.rlItemShared, "method 'onItemClicked'");
        // DebouncingOnClickListener ignores further clicks until a reset, posted after the
        // previous click, has run.
        itemSharedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target here is the final constructor parameter, so the listener would still
                // reach the holder after unbind nulls this.target. Removing the listener in unbind
                // is what stops those calls.
                target.onItemClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ContactsAdapter.ViewHolder target2 = this.target;
        if (target2 == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target2.cvContactName = null;
        target2.cvContactEmail = null;
        target2.ivContact = null;

        // Without this, a later click would still call onItemClicked on the unbound holder.
        this.itemSharedView.setOnClickListener(null);
        this.itemSharedView = null;
    }
}
