/*
 * Holder whose R.id.container clicks reach an ItemClickListener as the holder's adapter position;
 * the listener may be null. The constructor casts itemView to ItemCardView, so a row view of any
 * other type fails with ClassCastException.
 */
package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.app.ui.main.base.ItemCardView;

public class ItemViewHolder extends GeneralViewHolder {

    public ItemCardView cardView;
    private ItemClickListener listener;

    public ItemViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        cardView = (ItemCardView) itemView;
    }

    @OnClick(R.id.container)
    public void onItemClick(){
        // Clicks are dropped when no listener was given or getAdapterPosition() returns -1.
        if(listener!=null && getAdapterPosition() != -1){
            listener.onItemClicked(getAdapterPosition());
        }
    }
  
    public interface ItemClickListener{

        void onItemClicked(int position);

    }

}
