/*
 * Connects the done button of either all-done layout to AllDoneGuideFragment. The constructor
 * finds the view in the inflated source and forwards debounced clicks to onDoneButtonClick, and
 * unbind detaches that listener and drops both references.
 */
package net.dalnora.app.ui.guide.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class AllDoneGuideFragment_ViewBinding implements Unbinder {
  private AllDoneGuideFragment target;

  private View allDoneBtnView;

  public AllDoneGuideFragment_ViewBinding(final AllDoneGuideFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if allDoneBtn is absent, so both the dalnora and the device all-done
    // layouts must contain it.
    view = Utils.findRequiredView(source, R.id.allDoneBtn, "method 'onDoneButtonClick'");
    allDoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AllDoneGuideFragment target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous listener's hold on the fragment it captured.
    allDoneBtnView.setOnClickListener(null);
    allDoneBtnView = null;
  }
}
