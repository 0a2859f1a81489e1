/*
 * Wires one list row to its holder: the constructor fills the two text views and routes taps on
 * the row container to onItemClicked, and unbind undoes both.
 */
package net.dalnora.app.ui.namedlocations;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class NamedLocationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NamedLocationsAdapter.ViewHolder target;

  private View itemSharedView;

  public NamedLocationsAdapter$ViewHolder_ViewBinding(final NamedLocationsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, so the row layout item_shared_list must
    // contain all three ids.
    target.cvNamedLocationName = Utils.findRequiredViewAsType(source, R.id.cvBigText, "field 'cvNamedLocationName'", AppCompatTextView.class);
    target.cvNamedLocationBSSID = Utils.findRequiredViewAsType(source, R.id.cvSmallText, "field 'cvNamedLocationBSSID'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rlItemShared, "method 'onItemClicked'");
    itemSharedView = view;
    // The debouncing listener drops taps that arrive before its re-enable has been posted to the
    // main thread, so a quick double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NamedLocationsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvNamedLocationName = null;
    target.cvNamedLocationBSSID = null;

    itemSharedView.setOnClickListener(null);
    itemSharedView = null;
  }
}
