/*
 * Holder for a services notification. It exposes the description text and the action button for
 * the caller to fill, and forwards button clicks to a ServicesActionListener as onFixRequested().
 * The listener may be null, and the description has no click handler.
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

public class ServicesNotificationViewHolder extends GeneralViewHolder {

    @BindView(R.id.notification_card_desc)
    public AppCompatTextView mNotificationDesc;
    @BindView(R.id.notification_card_button)
    public AppCompatButton notificationCardButton;

    private ServicesActionListener listener;

    public ServicesNotificationViewHolder(View itemView, ServicesActionListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @OnClick(R.id.notification_card_button)
    public void onFixServicesClick() {
        // Ignored when the listener is null. No position is passed, so no getAdapterPosition() check is made.
        if (listener != null){
            listener.onFixRequested();
        }
    }

    public interface ServicesActionListener {
        void onFixRequested();
    }
}
