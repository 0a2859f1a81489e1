/*
 * Adds debounced click listeners to the renewal notification's button, description and dismiss
 * button, each calling one of the holder's three handlers; no holder fields are set beyond the
 * base llBackground. unbind() throws if it has already run, then detaches and forgets the three
 * views before the base unbind clears llBackground.
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class RenewalNotificationViewHolder_ViewBinding extends GeneralViewHolder_ViewBinding {

    private RenewalNotificationViewHolder target;

    /**
     * Kept only so unbind() can remove the listeners from these same views.
     */
    private View viewNotificationCardButton;
    private View viewNotificationCardDesc;
    private View viewNotificationCardDismissButton;

    public RenewalNotificationViewHolder_ViewBinding(final RenewalNotificationViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.notification_card_button, "method 'onRenewClick'");
        viewNotificationCardButton = view;
        // The debounced listeners hold the constructor's target parameter, so removing them in
        // unbind() is what stops clicks reaching the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRenewClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_card_desc, "method 'onMessageTextClick'");
        this.viewNotificationCardDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMessageTextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_card_dismiss_button, "method 'onMessageDismissClick'");
        this.viewNotificationCardDismissButton = view;
        // The handler receives the clicked view v, which the holder passes on as the dismiss
        // button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMessageDismissClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind() fails here, before the base class is reached.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.viewNotificationCardButton.setOnClickListener(null);
        this.viewNotificationCardButton = null;
        this.viewNotificationCardDesc.setOnClickListener(null);
        this.viewNotificationCardDesc = null;
        this.viewNotificationCardDismissButton.setOnClickListener(null);
        this.viewNotificationCardDismissButton = null;
        super.unbind();
    }
}
