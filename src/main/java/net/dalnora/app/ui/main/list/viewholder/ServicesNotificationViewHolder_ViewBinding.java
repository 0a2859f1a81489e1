/*
 * Binds the services notification's description and button into the holder and sets a debounced
 * click listener on the button that calls onFixServicesClick(). unbind() nulls both fields,
 * detaches the listener and then runs the base unbind.
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class ServicesNotificationViewHolder_ViewBinding extends GeneralViewHolder_ViewBinding {

    private ServicesNotificationViewHolder target;

    private View viewNotificationCardButton;

    public ServicesNotificationViewHolder_ViewBinding(final ServicesNotificationViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mNotificationDesc = Utils.findRequiredViewAsType(source, R.id.notification_card_desc,
                "field 'mNotificationDesc'", AppCompatTextView.class);
        // The button is both a field and a click source, so it is looked up once and then cast,
        // which fails with an exception if it is not an AppCompatButton.
        view = Utils.findRequiredView(source,
                R.id.notification_card_button, "field 'notificationCardButton' and method 'onFixServicesClick'");
        target.notificationCardButton = Utils.castView(view,
                R.id.notification_card_button, "field 'notificationCardButton'", AppCompatButton.class);

        viewNotificationCardButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFixServicesClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the holder reachable, so its fields can be nulled after this.target
        // is cleared.
        ServicesNotificationViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mNotificationDesc = null;
        target.notificationCardButton = null;


        viewNotificationCardButton.setOnClickListener(null);
        viewNotificationCardButton = null;


        super.unbind();
    }
}
