/*
 * Holds one prediction row. The constructor finds the two text views and attaches a click listener
 * bound to the selection handler. bind fills the views from a prediction and stores the animated
 * flag that PredictionItemAnimator.i reads to choose its queue.
 */
package autocomplete;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clicks.ItemClickListener;
import viewmodel.SelectionHandler;

import net.dalnora.app.R;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

public final class PredictionViewHolder extends RecyclerView.ViewHolder {

    public AutocompletePrediction prediction;
    public boolean animated;
    public final TextView primaryText;
    public final TextView secondaryText;

    public PredictionViewHolder(SelectionHandler selectionHandler, View itemView) {
        super(itemView);

        primaryText = itemView.findViewById(R.id.places_autocomplete_prediction_primary_text);
        secondaryText = itemView.findViewById(R.id.places_autocomplete_prediction_secondary_text);

        itemView.setOnClickListener(new ItemClickListener(1, this, selectionHandler));
    }

    public void bind(AutocompletePrediction prediction, boolean animate) {
        this.prediction = prediction;
        this.animated = animate;

        // Primary text
        Context context = itemView.getContext();
        int color = context.getColor(R.color.places_autocomplete_prediction_primary_text_highlight);
        // The span is applied to the parts of the primary text that match the query, drawing them
        // in the highlight color.
        SpannableString spannable = prediction.getPrimaryText(new ForegroundColorSpan(color));
        primaryText.setText(spannable);

        // Secondary text
        CharSequence spannable2 = prediction.getSecondaryText(null);
        secondaryText.setText(spannable2);
        // With no secondary text the row shows one line, so the primary text is centered
        // vertically; otherwise it sits at the bottom, above the secondary line.
        if (spannable2.length() == 0) {
            secondaryText.setVisibility(View.GONE);
            primaryText.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            secondaryText.setVisibility(View.VISIBLE);
            primaryText.setGravity(Gravity.BOTTOM);
        }
    }
}
