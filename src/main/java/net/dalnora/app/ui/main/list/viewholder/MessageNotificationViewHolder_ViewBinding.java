/*
 * Binding for MessageNotificationViewHolder that runs after the base binding has filled
 * llBackground. It looks up seven views into the holder's fields and attaches debounced click
 * listeners to four views that call the holder's handlers. It also reads cornerRadius from
 * resources in pixels. unbind() reverses this: it nulls the seven fields, detaches and forgets the
 * four listener views, and then calls the base unbind, which clears llBackground.
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.CustomCardView;

public class MessageNotificationViewHolder_ViewBinding extends GeneralViewHolder_ViewBinding {
    /**
     * Kept apart from the base class's own target field; each level checks and clears its own
     * copy.
     */
    private MessageNotificationViewHolder target;

    /**
     * Views that received a click listener, kept so unbind() can remove exactly those listeners.
     */
    private View viewNotificationCardDesc;
    private View viewNotificationCardButton;
    private View viewNotificationImageContainer;
    private View viewNotificationCardDismissButton;

    public MessageNotificationViewHolder_ViewBinding(final MessageNotificationViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mNotificationParent = Utils.findRequiredViewAsType(source, R.id.notification_parent, "field 'mNotificationParent'", CustomCardView.class);
        target.mNotificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_card_desc_title, "field 'mNotificationTitle'", AppCompatTextView.class);
        // Three views serve as both a field and a click source, so each is looked up once with
        // findRequiredView and then cast with castView, which fails with an exception naming the
        // field if the type does not match.
        view = Utils.findRequiredView(source, R.id.notification_card_desc, "field 'mNotificationDesc' and method 'onMessageTextClick'");
        target.mNotificationDesc = Utils.castView(view, R.id.notification_card_desc, "field 'mNotificationDesc'", AppCompatTextView.class);
        viewNotificationCardDesc = view;
        // The listener captures the final target parameter, so clearing this.target alone would
        // not stop clicks; unbind() also removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMessageTextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.notification_card_button, "field 'mNotificationButton' and method 'onMessageClick'");
        target.mNotificationButton = Utils.castView(view, R.id.notification_card_button, "field 'mNotificationButton'", AppCompatButton.class);
        viewNotificationCardButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMessageClick();
            }
        });
        target.mNotificationImage = Utils.findRequiredViewAsType(source, R.id.notification_image, "field 'mNotificationImage'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.notification_image_container, "field 'notificationImageContainer' and method 'onMessageImageClick'");
        target.notificationImageContainer = view;
        viewNotificationImageContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMessageImageClick();
            }
        });
        target.mProgressDownloadImage = Utils.findRequiredViewAsType(source, R.id.notification_image_progress, "field 'mProgressDownloadImage'", ProgressBar.class);
        // The dismiss button has no field in the holder, only a listener, and the handler receives
        // the clicked view v.
        view = Utils.findRequiredView(source, R.id.notification_card_dismiss_button, "method 'onMessageDismissClick'");
        viewNotificationCardDismissButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMessageDismissClick(v);
            }
        });

        Context context = source.getContext();
        // getDimensionPixelSize rounds the dimension to whole pixels; the holder's transformation
        // uses this value as its corner radius.
        target.cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.card_corner_radius_add_dalnora);
    }

    @Override
    public void unbind() {
        // The local copy keeps the holder reachable after the field is nulled, so its fields can
        // still be cleared.
        MessageNotificationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mNotificationParent = null;
        target.mNotificationTitle = null;
        target.mNotificationDesc = null;
        target.mNotificationButton = null;
        target.mNotificationImage = null;
        target.notificationImageContainer = null;
        target.mProgressDownloadImage = null;

        viewNotificationCardDesc.setOnClickListener(null);
        viewNotificationCardDesc = null;
        viewNotificationCardButton.setOnClickListener(null);
        viewNotificationCardButton = null;
        viewNotificationImageContainer.setOnClickListener(null);
        viewNotificationImageContainer = null;
        viewNotificationCardDismissButton.setOnClickListener(null);
        viewNotificationCardDismissButton = null;

        // Runs last, after this level's target is cleared; the base unbind then clears
        // llBackground and its own target.
        super.unbind();
    }
}
