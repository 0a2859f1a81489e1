/*
 * Binds one autocomplete prediction to a list row: primary text, an optional icon, and a secondary
 * line that can join a distance in miles with the prediction's secondary text. The constructor
 * looks up the row's views and theme-colored spans once and routes row clicks through a
 * ClickDispatcher built with the DispatchAdapter. bind then fills the row each time RecyclerView
 * reuses it, applying the zznq UI customization before setting the text.
 */
package autocomplete;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.DispatchAdapter;
import app.listeners.ClickDispatcher;
import app.text.StringBuilders;
import app.dalnora.ui.UiHelpers;

import net.dalnora.app.R;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.internal.zznq;
import com.google.android.libraries.places.widget.model.AutocompleteListDensity;
import com.google.android.libraries.places.widget.model.AutocompleteUiCustomization;
import com.google.android.libraries.places.widget.model.AutocompleteUiIcon;

import java.text.DecimalFormat;

public final class PredictionViewHolder2 extends RecyclerView.ViewHolder {
    public final zznq customization;
    public final FrameLayout iconContainer;
    public final ImageView iconView;
    public boolean highlighted;
    public final ForegroundColorSpan primaryColorSpan;
    public final TextView primaryTextView;
    public AutocompletePrediction prediction;
    public final ForegroundColorSpan secondaryColorSpan;
    public final TextView secondaryTextView;

    public PredictionViewHolder2(DispatchAdapter clickListener, View view, zznq customization) {
        super(view);
        // The primary span takes placesColorOnSurfaceVariant and the secondary span takes
        // placesColorOnSurface; both are created once and reused on every bind.
        this.primaryColorSpan = new ForegroundColorSpan(UiHelpers.resolveThemeColor(view, R.attr.placesColorOnSurfaceVariant));
        this.secondaryColorSpan = new ForegroundColorSpan(UiHelpers.resolveThemeColor(view, R.attr.placesColorOnSurface));
        this.primaryTextView = (TextView) view.findViewById(R.id.autocomplete_prediction_primary_text);
        this.secondaryTextView = (TextView) view.findViewById(R.id.autocomplete_prediction_secondary_text);
        this.iconView = (ImageView) view.findViewById(R.id.list_item_icon);
        this.iconContainer = (FrameLayout) view.findViewById(R.id.list_item_icon_container);
        this.customization = customization;
        view.setOnClickListener(new ClickDispatcher(2, this, clickListener));
    }

    public final void bind(AutocompletePrediction autocompletePrediction, boolean highlighted) {
        this.prediction = autocompletePrediction;
        this.highlighted = highlighted;
        AutocompleteUiCustomization uiCustomization = this.customization.zzo();
        if (uiCustomization != null) {
            AutocompleteUiIcon listItemIcon = uiCustomization.listItemIcon();
            if (listItemIcon != null) {
                int resourceId = listItemIcon.resourceId();
                // A resource id of 0 means no icon, so the container is set to GONE (8); otherwise
                // it is VISIBLE (0). When the icon or the whole customization is null, the
                // recycled row keeps whatever visibility it had before.
                if (resourceId != 0) {
                    this.iconContainer.setVisibility(0);
                    this.iconView.setImageResource(resourceId);
                } else {
                    this.iconContainer.setVisibility(8);
                }
            }
            AutocompleteListDensity listDensity = uiCustomization.listDensity();
            // Only the density with ordinal 1 turns off single-line mode; no other density turns
            // it back on, so the layout default or an earlier setting stays in place.
            if (listDensity != null && listDensity.ordinal() == 1) {
                this.primaryTextView.setSingleLine(false);
                this.secondaryTextView.setSingleLine(false);
            }
        }
        this.primaryTextView.setText(autocompletePrediction.getPrimaryText(this.primaryColorSpan));
        CharSequence secondaryText = autocompletePrediction.getSecondaryText(null);
        Integer distanceMeters = this.prediction.getDistanceMeters();
        String asReadableString;
        if (distanceMeters == null) {
            asReadableString = "";
        } else {
            // Distance in miles; whole values are shown without a decimal place.
            double miles = distanceMeters.intValue() * 0.000621371;
            if (miles % 1.0 == 0.0) {
                int wholeMiles = (int) miles;
                // The capacity is the digit count plus 3 for " mi".
                int capacity = String.valueOf(wholeMiles).length() + 3;
                asReadableString = StringBuilders.appendWithSuffix(wholeMiles, " mi", new StringBuilder(capacity));
            } else {
                asReadableString = String.valueOf(new DecimalFormat("#.#").format(miles)).concat(" mi");
            }
        }
        // Visibility is reset to VISIBLE first because a recycled row may have been hidden by the
        // last branch.
        this.secondaryTextView.setVisibility(0);
        // secondaryText must be non-null, since length() is called on it. When both parts are
        // present, the text is the distance, a five-character separator and the secondary text,
        // which is exactly what the capacity counts.
        if (secondaryText.length() != 0 && asReadableString.length() != 0) {
            String secondary = String.valueOf(secondaryText);
            int capacity = asReadableString.length() + 5 + secondary.length();
            String combinedText = StringBuilders.appendAll(new StringBuilder(capacity), asReadableString, "  \u00b7  ", secondary);
            SpannableString spannableString = new SpannableString(combinedText);
            int length = asReadableString.length();
            // Colors the separator dot between distance and secondary text.
            spannableString.setSpan(this.secondaryColorSpan, length + 2, length + 3, 33);
            this.secondaryTextView.setText(spannableString);
        } else if (asReadableString.length() != 0) {
            this.secondaryTextView.setText(asReadableString);
        } else if (secondaryText.length() != 0) {
            this.secondaryTextView.setText(secondaryText);
        } else {
            this.secondaryTextView.setVisibility(8);
        }
    }
}
