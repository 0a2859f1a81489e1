package net.dalnora.app.ui.main.list.viewholder;

import android.view.View;

import butterknife.OnClick;

import dalnora.net.v3.R;

import net.dalnora.app.ui.main.base.ItemCardView;

public class ItemViewHolder extends GeneralViewHolder {

    public ItemCardView cardView;
    private ItemClickListener listener;

    public ItemViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        // The root view itself must be an ItemCardView, or this cast throws ClassCastException.
        cardView = (ItemCardView) itemView;
    }

    @OnClick(R.id.container)
    public void onItemClick(){
        // Clicks are dropped when no listener was given or e() returns -1.
        if(listener!=null && e() != -1){
            listener.onItemClicked(e());
        }
    }
  
    public interface ItemClickListener{

        void onItemClicked(int position);

    }

}
