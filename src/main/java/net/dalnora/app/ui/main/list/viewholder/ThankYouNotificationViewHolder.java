/*
 * Holder for a thank-you notification that forwards clicks to a ThankYouActionListener, which may
 * be null. The button and the description both call onShareRequested(), and the dismiss button
 * passes its clicked view to onDismissed().
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import butterknife.OnClick;

import net.dalnora.app.R;

public class ThankYouNotificationViewHolder extends GeneralViewHolder {

    private ThankYouActionListener listener;

    public ThankYouNotificationViewHolder(View itemView, ThankYouActionListener listener) {
        super(itemView);

        this.listener = listener;
    }

    /**
     * Fires whenever a listener is set; no position check is made, since no position is passed.
     */
    @OnClick(R.id.notification_card_button)
    public void onThankYouShareBtnClick() {
        if (listener != null) listener.onShareRequested();
    }

    /**
     * The description click shares the button's action but is also dropped when getAdapterPosition() returns -1.
     */
    @OnClick(R.id.notification_card_desc)
    public void onThankYouShareDescClick() {
        if (listener != null && getAdapterPosition() != -1) {
            listener.onShareRequested();
        }
    }


    @OnClick(R.id.notification_card_dismiss_button)
    public void onThankYouDismissClick(View view) {
        if (listener != null) listener.onDismissed(view);
    }

    public interface ThankYouActionListener {
        void onShareRequested();

        void onDismissed(View dismissButton);
    }
}
