/*
 * Feeds autocomplete predictions to a RecyclerView through ListAdapter's differ, creating one
 * themed PredictionViewHolder2 per row. setPredictions records whether the new list is the first
 * non-empty one after an empty state, and onBindViewHolder passes that flag to each holder's bind
 * as its highlighted value.
 */
package autocomplete;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.DispatchAdapter;
import app.itemlist.ItemDiffCallback;

import net.dalnora.app.R;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.internal.hi0;
import com.google.android.libraries.places.internal.zznq;

import java.util.List;

public final class PredictionAdapter2 extends ListAdapter {
    public final DispatchAdapter clickListener;
    public final zznq customization;
    /**
     * Every setPredictions call overwrites this, so the initial true applies only to binds that
     * happen before the first list arrives.
     */
    public boolean firstLoad = true;
    public int previousSize;
    public final int themeResId;

    public PredictionAdapter2(DispatchAdapter clickListener, zznq customization, int i) {
        super(new ItemDiffCallback(2));
        this.clickListener = clickListener;
        this.customization = customization;
        this.themeResId = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PredictionViewHolder2 holder = (PredictionViewHolder2) viewHolder;
        try {
            holder.bind((AutocompletePrediction) mDiffer.f.get(i), this.firstLoad);
        } catch (Error | RuntimeException e) {
            // Report the failure before rethrowing it.
            hi0.b(e);
            throw e;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            // Cloning the inflater with a ContextThemeWrapper lets themeResId style the inflated
            // row; attaching the row is left to RecyclerView, hence false.
            return new PredictionViewHolder2(this.clickListener, LayoutInflater.from(viewGroup.getContext()).cloneInContext(new ContextThemeWrapper(viewGroup.getContext(), this.themeResId)).inflate(R.layout.autocomplete_prediction_item, viewGroup, false), this.customization);
        } catch (Error | RuntimeException e) {
            // Report the failure before rethrowing it.
            hi0.b(e);
            throw e;
        }
    }

    public final void setPredictions(List<AutocompletePrediction> list) {
        try {
            // This is computed before previousSize is updated, so it compares against the previous
            // list. Sizes 0 then 5 give true, 5 then 3 give false, 3 then empty resets
            // previousSize to 0, and a following list of 4 gives true again.
            this.firstLoad = this.previousSize == 0 && list != null && !list.isEmpty();
            this.previousSize = list != null ? list.size() : 0;
            mDiffer.submitList(list);
        } catch (Error | RuntimeException e) {
            // Report the failure before rethrowing it.
            hi0.b(e);
            throw e;
        }
    }
}
