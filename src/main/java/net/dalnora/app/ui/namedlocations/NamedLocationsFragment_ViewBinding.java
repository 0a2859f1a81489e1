/*
 * Connects NamedLocationsFragment to its layout: it fills the add button and list fields and sends
 * debounced add-button clicks to onAddNamedLocationClicked. unbind clears the fields and the click
 * listener.
 */
package net.dalnora.app.ui.namedlocations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.preference.ButtonPreferenceView;

public class NamedLocationsFragment_ViewBinding implements Unbinder {
  private NamedLocationsFragment target;

  private View addButtonView;

  public NamedLocationsFragment_ViewBinding(final NamedLocationsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.namedLocationAddBtn, "field 'mNamedLocationAddBtn' and method 'onAddNamedLocationClicked'");
    // castView throws if the view with id namedLocationAddBtn is not a ButtonPreferenceView.
    target.mNamedLocationAddBtn = Utils.castView(view, R.id.namedLocationAddBtn, "field 'mNamedLocationAddBtn'", ButtonPreferenceView.class);
    // Kept so unbind can remove the click listener after the field itself has been nulled.
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddNamedLocationClicked();
      }
    });
    target.mNamedLocationsList = Utils.findRequiredViewAsType(source, R.id.namedLocationsList, "field 'mNamedLocationsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NamedLocationsFragment target = this.target;
    // Throws on a second call, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNamedLocationAddBtn = null;
    target.mNamedLocationsList = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
