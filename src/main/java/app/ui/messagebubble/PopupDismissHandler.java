/*
 * Dismiss listener that clears the owning MessageBubblePopup's pending-dismiss flag when it is
 * set, and does nothing when it is already clear.
 */
package app.ui.messagebubble;

import android.widget.PopupWindow;

public final class PopupDismissHandler implements PopupWindow.OnDismissListener {
    public final MessageBubblePopup owner;

    public PopupDismissHandler(MessageBubblePopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        MessageBubblePopup popup = owner;
        if (popup.getPendingDismiss()) {
            popup.setPendingDismiss(false);
        }
    }
}
