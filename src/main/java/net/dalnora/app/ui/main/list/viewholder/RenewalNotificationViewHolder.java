/*
 * Holder for a renewal notification that forwards clicks to a RenewalActionListener, which may be
 * null. The button and the description both request renewal, the description only when
 * getAdapterPosition() is not -1. The dismiss button passes its clicked view to onDismissClicked.
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import butterknife.OnClick;

import net.dalnora.app.R;

public class RenewalNotificationViewHolder extends GeneralViewHolder {

    private RenewalActionListener listener;

    public RenewalNotificationViewHolder(View itemView, RenewalActionListener listener) {
        super(itemView);

        this.listener = listener;
    }

    @OnClick(R.id.notification_card_button)
    public void onRenewClick() {
        if (listener != null) listener.onRenewRequested();
    }

    @OnClick(R.id.notification_card_desc)
    public void onMessageTextClick() {
        if (listener != null && getAdapterPosition() != -1) {
            listener.onRenewRequested();
        }
    }


    @OnClick(R.id.notification_card_dismiss_button)
    public void onMessageDismissClick(View view) {
        if (listener != null) listener.onDismissClicked(view);
    }

    public interface RenewalActionListener {
        void onRenewRequested();

        void onDismissClicked(View dismissButton);
    }
}
