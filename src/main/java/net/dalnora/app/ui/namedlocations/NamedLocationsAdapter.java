/*
 * Feeds a NamedLocationList into a RecyclerView: each row shows an entry's name above its BSSID. A
 * tap on a row is passed to the OnItemClickListener given at construction, carrying only the
 * tapped view. The adapter reports no position itself, so the listener has to work it out from
 * that view.
 */
package net.dalnora.app.ui.namedlocations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.model.model.NamedLocation;
import net.dalnora.model.model.NamedLocationList;

public class NamedLocationsAdapter extends RecyclerView.Adapter<NamedLocationsAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private NamedLocationList locations;
    /**
     * Package-private, and handed to every holder created in onCreateViewHolder.
     */
    OnItemClickListener clickListener;

    public NamedLocationsAdapter(NamedLocationList locations, OnItemClickListener clickListener) {
        this.locations = locations;
        this.clickListener = clickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater v = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View contactView = v.inflate(R.layout.item_shared_list, parent, false);

        return new ViewHolder(contactView, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // position comes from the RecyclerView and stays below getItemCount, which is the list's
        // size.
        NamedLocation namedLocation = locations.get(position);
        viewHolder.cvNamedLocationName.setText(namedLocation.getName());
        viewHolder.cvNamedLocationBSSID.setText(namedLocation.getBssid());
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvBigText) AppCompatTextView cvNamedLocationName;
        @BindView(R.id.cvSmallText) AppCompatTextView cvNamedLocationBSSID;

        private OnItemClickListener itemClickListener;

        @OnClick(R.id.rlItemShared)
        public void onItemClicked(View view) {
            // itemClickListener is whatever the adapter was built with; a null one would throw
            // here on the first tap.
            itemClickListener.onItemClick(view);
        }

        public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemClickListener = itemClickListener;
        }
    }
}
