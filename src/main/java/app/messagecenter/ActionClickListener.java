/*
 * Turns a click on a message row into an event for the MessageViewHolder's listener. The kind
 * chosen at construction picks the event: kinds 0 and 2 send MessageSelected, and kind 1 sends
 * ActionSelected, but only for an ActionEntry. Any other kind sends MenuRequested along with the
 * holder's menu button. The listener is read from the holder on each click, not kept in this
 * object.
 */
package app.messagecenter;

import android.view.View;
import android.widget.ImageButton;

import app.ui.func.UnaryFunction;

import parcel.ActionEntry;
import app.message.ListEntry;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MessageViewHolder this$0;
    public final ListEntry $action;

    /**
     * kind is used only by onClick's switch; the two-argument constructor below sets it to 1.
     */
    public ActionClickListener(MessageViewHolder holder, ListEntry action, int kind) {
        this.kind = kind;
        this$0 = holder;
        $action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    UnaryFunction listener = this$0.listener;
                    ListEntry action = $action;
                    listener.accept(new MessageSelected(action));
                    return;
                }
            case 1:
                {
                    ListEntry action = $action;
                    // For an entry that is not an ActionEntry nothing is sent, so the click has no
                    // effect.
                    if (action instanceof ActionEntry) {
                        UnaryFunction listener = this$0.listener;
                        ActionEntry entry = (ActionEntry) action;
                        listener.accept(new ActionSelected(entry));
                    }
                    return;
                }
            case 2:
                {
                    UnaryFunction listener = this$0.listener;
                    ListEntry action = $action;
                    listener.accept(new MessageSelected(action));
                    return;
                }
            // Reached for any kind other than 0, 1 or 2, for example 3. It reads
            // binding.menuButton from the holder at click time.
            default:
                {
                    MessageViewHolder holder = this$0;
                    UnaryFunction listener = holder.listener;
                    ImageButton menuButton = holder.binding.menuButton;
                    ListEntry action = $action;
                    listener.accept(new MenuRequested(action, menuButton));
                    return;
                }
        }
    }

    /**
     * Sets kind to 1, so clicks go through the ActionEntry check above.
     */
    public ActionClickListener(ListEntry action, MessageViewHolder holder) {
        kind = 1;
        $action = action;
        this$0 = holder;
    }
}
