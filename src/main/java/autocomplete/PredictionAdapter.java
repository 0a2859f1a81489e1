/*
 * Feeds autocomplete predictions to a RecyclerView. h inflates a row and wraps it in a
 * PredictionViewHolder tied to the selection handler, and f binds the prediction at a position.
 * submitPredictions hands a new list to d and decides whether the rows should animate in.
 */
package autocomplete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.s0_2;

import app.itemlist.ItemDiffCallback;
import viewmodel.SelectionHandler;

import net.dalnora.app.R;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.internal.hi0;

import java.util.List;

public final class PredictionAdapter extends s0_2 {

    public final SelectionHandler selectionHandler;
    /**
     * Read by f and passed to every bind call; only submitPredictions changes it.
     */
    public boolean shouldAnimate = true;
    public int itemCount;

    public PredictionAdapter(SelectionHandler selectionHandler) {
        super(new ItemDiffCallback(1));
        this.selectionHandler = selectionHandler;
    }

    @Override
    public final RecyclerView.ViewHolder h(ViewGroup viewGroup, int viewType) {
        try {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false because RecyclerView adds the row itself.
            View itemView = inflater.inflate(R.layout.places_autocomplete_prediction, viewGroup, false);

            return new PredictionViewHolder(selectionHandler, itemView);
        } catch (Error | RuntimeException e) {
            hi0.b(e);
            throw e;
        }
    }

    @Override
    public final void f(RecyclerView.ViewHolder viewHolder, int position) {
        PredictionViewHolder holder = (PredictionViewHolder) viewHolder;
        try {
            AutocompletePrediction prediction = (AutocompletePrediction) d.f.get(position);
            holder.bind(prediction, shouldAnimate);
        } catch (Error | RuntimeException e) {
            hi0.b(e);
            throw e;
        }
    }

    public final void submitPredictions(List predictions) {
        try {
            // Animation happens only when going from no items to a non-empty list. Submitting 3
            // predictions after 0 gives true, and a later list of 5 gives false. A null or empty
            // list gives false and sets itemCount back to 0.
            shouldAnimate = itemCount == 0 && predictions != null && !predictions.isEmpty();
            itemCount = predictions != null ? predictions.size() : 0;
            d.b(predictions);
        } catch (Error | RuntimeException e) {
            hi0.b(e);
            throw e;
        }
    }
}
