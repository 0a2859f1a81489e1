/*
 * Popup menu listener that forwards the clicked item's id, together with the anchor view, to the
 * handler's callback.
 */
package app.parcel;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public final class ContextMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final View anchorView;

    public final ContextHolder handler;

    public ContextMenuClickListener(ContextHolder contextHolder, View view) {
        this.handler = contextHolder;
        this.anchorView = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.handler.callback.invoke(item.getItemId(), this.anchorView);
        // Returning true marks every click as handled.
        return true;
    }
}
