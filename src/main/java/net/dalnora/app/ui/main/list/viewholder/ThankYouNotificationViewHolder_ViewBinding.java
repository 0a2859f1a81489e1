/*
 * Attaches debounced click listeners to the thank-you notification's button, description and
 * dismiss button, each calling one of the holder's three handlers; the holder gets no fields
 * beyond the base llBackground. unbind() throws if it has already run, detaches and forgets the
 * three views, and then lets the base unbind clear llBackground.
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class ThankYouNotificationViewHolder_ViewBinding extends GeneralViewHolder_ViewBinding {

    private ThankYouNotificationViewHolder target;

    /**
     * Stored only so unbind() can later remove the listeners from these same views.
     */
    private View viewNotificationCardButton;
    private View viewNotificationCardDesc;
    private View viewNotificationCardDismissButton;

    public ThankYouNotificationViewHolder_ViewBinding(final ThankYouNotificationViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.notification_card_button, "method 'onThankYouShareBtnClick'");
        viewNotificationCardButton = view;
        // Each listener captures the final target parameter, so it keeps calling the holder until
        // unbind() removes it from the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThankYouShareBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_card_desc, "method 'onThankYouShareDescClick'");
        this.viewNotificationCardDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThankYouShareDescClick();
            }
        });
        // Dismiss is wired last; its handler receives the clicked view v and passes it on to
        // onDismissed().
        view = Utils.findRequiredView(source, R.id.notification_card_dismiss_button, "method 'onThankYouDismissClick'");
        this.viewNotificationCardDismissButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onThankYouDismissClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Checking this level's target first makes a repeated unbind() fail before any listener is
        // touched.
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
