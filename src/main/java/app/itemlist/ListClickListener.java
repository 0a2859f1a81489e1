/*
 * Click handler for an item view holder that forwards a fixed event to the holder's callback. Kind
 * 0 sends EvroTraFinishEvent, and every other kind sends ShopRequestEvent.
 */
package app.itemlist;

import android.view.View;

public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemViewHolder viewModel;

    public ListClickListener(ItemViewHolder viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The callback is fetched from the holder on each click rather than kept when the
                // listener is built.
                viewModel.getCallback().invoke(EvroTraFinishEvent.INSTANCE);
                break;
            default:
                viewModel.getCallback().invoke(ShopRequestEvent.INSTANCE);
                break;
        }
    }
}
